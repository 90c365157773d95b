package com.renvenia.commonLibrary.oil

import com.renvenia.common.Environment
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.ResponseMessageMapper
import com.renvenia.commonLibrary.common.ListModel
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.builtins.nullable
import app.network2.JsonHolder
import app.platform.SessionManager

class FuelRequests {

    companion object {

        // ==================== 油卡相关 ====================


        /**
         * 获取油卡列表
         *
         */
        @NativeCoroutines

        suspend fun requestOilCardList():ListModel<OilCardModel> {
            val manager = BQNetworkManager
            // pageSize 9999999 fetches every card of the current session user in a single page, so
            // no paging is done here.
            val url = OilApi.CardPaging.value + "?uid=${SessionManager.uid}&pageNum=1&pageSize=9999999"

            // Server errors raised inside this try are BQException and are rethrown unchanged by
            // the first catch, so their server code survives; any other failure (network, parsing)
            // becomes code 999.
            val responseModel = try {
                // The client is closed once the response arrives; the body is read afterwards
                val bqResponse = manager.createClient().use { client ->
                    client.get(url)
                }.body<BQResponse<ListModel<OilCardModel>>>()
                val code = bqResponse.code
                if (code == 200) {
                    bqResponse.data
                } else {
                    val errorMessage = ResponseMessageMapper.msgMapping(bqResponse)
                    val requestBody = try {
                        // A GET carries no body, so the recorded request body is the JSON encoding
                        // of null, or an empty string if encoding fails.
                        JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(
                        code,
                        ResponseMessageMapper.msgMapping(bqResponse),
                        RequestInfo(url, requestBody, errorMessage)
                    )
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val requestBody = try {
                    JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                } catch (ex: Exception) {
                    ""
                }
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(url, requestBody, e.message ?: "")
                )
            } ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(code = 999, message = "数据返回为空，数据解析失败")
            } else {
                BQException()
            }

            // 处理类型映射
            val cardTypeMap = mapOf(1 to "实体卡", 2 to "实体卡", 3 to "电子卡")
            val cardStatusMap = mapOf(1 to "正常", 2 to "冻结")
            var tempModel: OilCardModel
            // Items are updated in place on the returned list; codes missing from a map leave that
            // name null, and a null list is skipped.
            responseModel.list?.forEach {
                tempModel = it
                tempModel.cardTypeName = cardTypeMap[tempModel.cardType]
                // getOilData() is called and cast once per card.
                tempModel.energyTypeName = (getOilData()["energyType"] as Map<Int, String>)[tempModel.energyType]
                tempModel.cardStatusName = cardStatusMap[tempModel.cardStatus]
            }
            return responseModel
        }

        // ==================== 收支流水 / 加油记录相关 ====================

        /**
         * 获取加油、收支记录列表
         *
         * @param requestModel
         */

        @NativeCoroutines
        suspend fun requestOilIncomeExpendHistoryList(requestModel: OilIncomeExpendHistoryRequestModel):ListModel<OilIncomeExpendHistoryModel> {
            val manager = BQNetworkManager
            val url = OilApi.FuelExpenditurePaging.value

            val responseModel = try {
                // Unlike the card list request, the body is read inside use, before the client is
                // closed.
                val bqResponse = manager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(requestModel)
                    }.body<BQResponse<ListModel<OilIncomeExpendHistoryModel>>>()
                }
                val code = bqResponse.code
                if (code == 200) {
                    bqResponse.data
                } else {
                    val errorMessage = ResponseMessageMapper.msgMapping(bqResponse)
                    // The request body is captured only for the error's RequestInfo; an encoding
                    // failure falls back to an empty string.
                    val requestBody = if ((requestModel as Any) is String) {
                        requestModel as String
                    } else {
                        try {
                            JsonHolder.json.encodeToString(OilIncomeExpendHistoryRequestModel.serializer().nullable, requestModel)
                        } catch (e: Exception) {
                            ""
                        }
                    }
                    throw BQException(
                        code,
                        ResponseMessageMapper.msgMapping(bqResponse),
                        RequestInfo(url, requestBody, errorMessage)
                    )
                }
            } catch (e: BQException) {
                // Rethrown first so the generic catch below does not replace the server code with
                // 999.
                throw e
            } catch (e: Exception) {
                val requestBody = if ((requestModel as Any) is String) {
                    requestModel as String
                } else {
                    try {
                        JsonHolder.json.encodeToString(OilIncomeExpendHistoryRequestModel.serializer().nullable, requestModel)
                    } catch (ex: Exception) {
                        ""
                    }
                }
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(url, requestBody, e.message ?: "")
                )
            } ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(code = 999, message = "数据返回为空，数据解析失败")
            } else {
                BQException()
            }
            return responseModel
        }



    }
}
