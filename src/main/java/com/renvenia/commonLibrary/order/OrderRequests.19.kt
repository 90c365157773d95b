package com.renvenia.commonLibrary.order

import com.renvenia.common.Environment
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import app.platform.SessionManager
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import app.network2.JsonHolder

class OrderRequests {

    companion object {

        /**
         * 顺风车或者专车司机抢单
         */
        @NativeCoroutines
        suspend fun requestOrderGeneralReceiving(request: OrderGeneralReceivingRequestModel): OrderGeneralReceivingModel {
            val path = OrderApi.OrderGeneralReceiving.value
            return try {
                // The body is decoded inside use, before the client is closed.
                val response: BQResponse<OrderGeneralReceivingModel> = BQNetworkManager.createClient().use { client ->
                    client.post(path) {
                        contentType(ContentType.Application.Json)
                        request?.let { setBody(it) }
                    }.body()
                }

                // Only code 200 counts as success. A null code or any other code falls through to
                // the throw below, with the message taken from msgMapping.
                response.code?.takeIf { it == 200 }?.let {
                    // A 200 with no data is still a failure. DEV gets code 999 and a descriptive
                    // message, while other environments get a bare BQException.
                    response.data ?: if (SessionManager.environment == Environment.DEV) throw BQException(999, "数据返回为空，数据解析失败") else throw BQException()
                } ?: throw BQException(
                    response.code,
                    msgMapping(response),
                    buildRequestInfo(path, request, msgMapping(response))
                )
            } catch (e: Exception) {
                // A BQException thrown above already carries the server code and mapped message,
                // so it is rethrown unchanged. Only other failures, such as network or decoding
                // errors, are wrapped as code 999 with the path and request attached.
                throw if (e is BQException) {
                    e
                } else {
                    BQException(
                        999,
                        e.message,
                        buildRequestInfo(path, request, e.message ?: "")
                    )
                }
            }
        }

        /**
         * 司机端订单大厅列表数据
         */
        @NativeCoroutines
        suspend fun requestOrderHallList(request: DriverOrderListRequest):  ListModel<DriverOrderModel>{
            val path = OrderApi.CaptainOrderHallPaging.value
            return try {
                // The client is closed right after the request; the body is read afterwards.
                val httpResponse: HttpResponse = BQNetworkManager.createClient().use { client ->
                    client.get(path) {
                        request?.let {
                            val jsonString = JsonHolder.json.encodeToString(request)
                            // The request is flattened into query parameters through its JSON
                            // form. Null fields are skipped, strings are sent without quotes, and
                            // other values use their JSON text. For example,
                            // {"page":1,"status":"new","x":null} becomes page=1&status=new.
                            JsonHolder.json.parseToJsonElement(jsonString).jsonObject.forEach { entry ->
                                if (entry.value !== JsonNull) {
                                    parameter(
                                        entry.key,
                                        if (entry.value is JsonPrimitive && (entry.value as JsonPrimitive).isString) (entry.value as JsonPrimitive).content else entry.value.toString()
                                    )
                                }
                            }
                        }
                    }
                }
                val response: BQResponse<ListModel<DriverOrderModel>> = httpResponse.body()

                response.code?.takeIf { it == 200 }?.let {
                    response.data ?: if (SessionManager.environment == Environment.DEV) throw BQException(999, "数据返回为空，数据解析失败") else throw BQException()
                } ?: throw BQException(
                    response.code,
                    msgMapping(response),
                    buildRequestInfo(path, request, msgMapping(response))
                )
            } catch (e: Exception) {
                throw if (e is BQException) {
                    e
                } else {
                    BQException(
                        999,
                        e.message,
                        buildRequestInfo(path, request, e.message ?: "")
                    )
                }
            }
        }

        /**
         * Builds the request info for an error; the request is sent as is when it is a string,
         * otherwise as JSON, and as an empty string when encoding fails.
         */
        private inline fun <reified T> buildRequestInfo(path: String, request: T?, message: String): RequestInfo {
            var body = ""
            // An encoding failure here must not replace the error being reported, so it is
            // swallowed and the body stays empty.
            try {
                body = if (request is String) request else JsonHolder.json.encodeToString(request)
            } catch (e: Exception) {
            }
            return RequestInfo(path, body, message)
        }

    }

}
