package com.renvenia.commonLibrary.oil

import com.renvenia.common.Environment
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.util.reflect.typeInfo
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import app.network2.JsonHolder
import app.platform.SessionManager

class FuelRequests {
    companion object {
        @NativeCoroutines
        suspend fun requestOilLossInfo(cardId:String): ListModel<OilLossInfoModel> {
            // pageNum=1 with pageSize=999999 asks for every record of the card in a single page.
            val url =  "${OilApi.CardPhysicalApplicationPaging.value}?pageNum=1&pageSize=999999&cardId=$cardId"
            var errorRequestData: String = ""
            try {
                val client = BQNetworkManager.createClient()
                // The client is closed when this block returns, so each call builds its own
                // client.
                val httpResp = client.use { it ->
                    it.get {
                        url(url)
                    }
                }

                val respData = httpResp.call.bodyNullable(
                    typeInfo<BQResponse<ListModel<OilLossInfoModel>>>()
                ) as BQResponse<ListModel<OilLossInfoModel>>
                // A body code other than 200 is a failure even when the HTTP call itself
                // succeeded; both message and response data come from msgMapping.
                if (respData.code != 200) {
                    val errorMsg = msgMapping(respData)
                    val errorResponseData = msgMapping(respData)
                    try {
                        // A GET has no body, so the logged request data is the JSON encoding of a
                        // null EmptyRequestModel; if encoding throws, it stays "".
                        errorRequestData = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                        // Ignore
                    }
                    throw BQException(

                        respData.code,
                        errorMsg,
                        RequestInfo(
                            url,
                            errorRequestData,
                            errorResponseData,
                        )
                    )
                }
                //转换respData为成功data
                return respData.data
                    ?: if (SessionManager.environment == Environment.DEV) {
                        // Null data is an error here rather than an empty list; only DEV gets code
                        // 999 and a readable message, other environments throw the default
                        // BQException.
                        throw BQException(code = 999, message = "数据返回为空，数据解析失败")
                    } else {
                        throw BQException()
                    }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                // Any other failure, such as network, decoding or the cast, becomes code 999, with
                // the exception message as both message and response data ("" when the message is
                // null).
                val errorMsg = e.message
                val errorResponseData= e.message?:""
                try {
                    errorRequestData = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                    // Ignore
                }
                throw BQException(
                    999,
                    errorMsg,
                    RequestInfo(
                        url,
                        errorRequestData,
                        errorResponseData,
                    )
                )
            }
        }

        @NativeCoroutines
        suspend fun requestOilNumber(): List<OilConfigModel> {
            val url =  OilApi.FuelOilNumber.value
            var errorRequestData: String = ""
            try {
                val client = BQNetworkManager.createClient()
                val httpResp = client.use { it ->
                    it.get {
                        url(url)
                    }
                }

                // Unlike requestOilLossInfo, a null data field in a 200 response yields an empty
                // list instead of an error.
                val respData = httpResp.call.bodyNullable(
                    typeInfo<BQResponse<List<OilConfigModel>>>()
                ) as BQResponse<List<OilConfigModel>>
                if (respData.code != 200) {
                    val errorMsg = msgMapping(respData)
                    val errorResponseData = msgMapping(respData)
                    try {
                        errorRequestData = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                        // Ignore
                    }
                    throw BQException(

                        respData.code,
                        errorMsg,
                        RequestInfo(
                            url,
                            errorRequestData,
                            errorResponseData,
                        )
                    )
                }
                //转换respData为成功data

                return respData.data?: listOf()
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val errorMsg = e.message
                val errorResponseData= e.message?:""
                try {
                    errorRequestData = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                    // Ignore
                }
                throw BQException(
                    999,
                    errorMsg,
                    RequestInfo(
                        url,
                        errorRequestData,
                        errorResponseData,
                    )
                )
            }
        }
    }
}
