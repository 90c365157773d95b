package com.renvenia.commonLibrary.car

import app.platform.SessionManager
import com.renvenia.common.Environment
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.utils.io.core.use
import app.network2.JsonHolder
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

class CarRequests {

    companion object {

        @NativeCoroutines
        suspend fun requestCaptainCarListBySearch(model: CarCaptainCarListModel): ListModel<CarInfoModel> {
            val requestUrl = CarApi.VehicleCarCaptainBind.value
            val method = HttpMethod.Get
            val data = try {
                // A new client is created for each call, and use closes it when the block ends.
                val response = BQNetworkManager.createClient().use { client ->
                    client.request {
                        url(requestUrl)
                        // Each non-null field of the model becomes a query parameter
                        val jsonElement = JsonHolder.json.parseToJsonElement(JsonHolder.json.encodeToString(model))
                        jsonElement.jsonObject.forEach { entry ->
                            val (key, value) = entry
                            // Null fields are left out entirely rather than sent as the text
                            // "null".
                            if (value !is JsonNull) {
                                // String primitives use their raw content so the value is sent
                                // without JSON quotes; numbers, booleans, arrays and objects are
                                // sent as their JSON text, e.g. 5 as "5" and a list as "[1,2]".
                                val valueStr =
                                    (value as? JsonPrimitive)?.takeIf { it.isString }?.content
                                        ?: value.toString()
                                parameter(
                                    key,
                                    valueStr
                                )
                            }
                        }
                        this.method = method
                    }
                }
                val bqResponse = response.body<BQResponse<ListModel<CarInfoModel>?>>()
                if (bqResponse.code == 200) {
                    bqResponse.data
                } else {
                    throw BQException(
                        bqResponse.code,
                        msgMapping(bqResponse),
                        RequestInfo(
                            requestUrl,
                            try {
                                // If the model cannot be encoded, an empty string is recorded so
                                // the server error is still thrown.
                                JsonHolder.json.encodeToString(model)
                            } catch (e: Exception) {
                                ""
                            },
                            msgMapping(bqResponse)
                        )
                    )
                }
            } catch (e: BQException) {
                // Rethrown as is so the server's own code and message are not rewrapped as 999 by
                // the catch below.
                throw e
            } catch (e: Exception) {
                // Any other failure, such as a transport or parse error, becomes code 999 carrying
                // the original message.
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        requestUrl,
                        try {
                            JsonHolder.json.encodeToString(model)
                        } catch (e: Exception) {
                            ""
                        },
                        e.message ?: ""
                    )
                )
            }
            // A 200 reply with no data still fails; only DEV builds get the descriptive message,
            // other builds throw a default BQException.
            return data ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(
                    999,
                    "数据返回为空，数据解析失败"
                )
            } else {
                BQException()
            }
        }

        @NativeCoroutines
        suspend fun requestCarBoardList(): List<VehicleBoardModel> {
            val requestUrl = CarApi.DictVhcBoard.value
            val method = HttpMethod.Get
            val data = try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.request {
                        url(requestUrl)
                        this.method = method
                    }
                }
                val bqResponse = response.body<BQResponse<List<VehicleBoardModel>>>()
                if (bqResponse.code == 200) {
                    bqResponse.data
                } else {
                    throw BQException(
                        bqResponse.code,
                        msgMapping(bqResponse),
                        RequestInfo(requestUrl,
                            try {
                                // This request has no parameters, so the recorded request body is
                                // the encoding of null.
                                JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                            } catch (e: Exception) {
                                ""
                            }, msgMapping(bqResponse)
                        )
                    )
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        requestUrl,
                        try {
                            JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                        } catch (e: Exception) {
                            ""
                        },
                        e.message ?: ""
                    )
                )
            }
            // Unlike the search request, missing data here yields an empty list instead of an
            // error.
            return data.orEmpty()
        }
    }
}
