package com.renvenia.commonLibrary.order

import com.renvenia.common.Environment
import com.renvenia.commonLibrary.car.CarVehicleModel
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import app.network2.JsonHolder
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import app.platform.SessionManager

/**
 * Part of the order request class: the driver order list and driver own car list
 * requests, each fetched over the network and unwrapped from the response.
 */
class OrderRequests {
    companion object {
        @NativeCoroutines
        suspend fun requestDriverOrderList(request: DriverOrderListRequest): ListModel<DriverOrderModel> {
            val url = OrderApi.DriverOrderPaging.value
            val data = try {
                // Each call builds its own client, and `use` closes it when the block ends.
                val httpResponse = BQNetworkManager.createClient().use { client ->
                    client.get(url) {
                        val json = JsonHolder.json
                        val body = json.encodeToString(request)
                        // Flatten the request's JSON fields into query parameters, skipping nulls
                        for ((key, value) in JsonHolder.json.parseToJsonElement(body).jsonObject) {
                            if (value !is JsonNull) {
                                // String primitives are sent unquoted and other values as their
                                // JSON text, so {"page":1,"status":"done"} becomes
                                // page=1&status=done. Nested objects or arrays would be sent as
                                // raw JSON strings.
                                parameter(
                                    key,
                                    if (value is JsonPrimitive && value.isString) value.content else value.toString()
                                )
                            }
                        }
                    }
                }
                val response = httpResponse.body<BQResponse<ListModel<DriverOrderModel>>>()
                // Only code 200 counts as success. Any other code is rethrown with the server's
                // code, its mapped message and the serialized request.
                if (response.code == 200) {
                    response.data
                } else {
                    val code = response.code
                    val message = response.msgMapping()
                    val infoMessage = response.msgMapping()
                    var requestParams = ""
                    try {
                        val value: Any = request
                        requestParams = if (value is String) {
                            value
                        } else {
                            JsonHolder.json.encodeToString<DriverOrderListRequest?>(request)
                        }
                    } catch (e: Exception) {
                        // serialization failure leaves the params empty
                    }
                    throw BQException(code, message, RequestInfo(url, requestParams, infoMessage))
                }
            } catch (e: BQException) {
                // This rethrows the server-code exception unchanged, so the generic handler below
                // does not rewrap it as 999.
                throw e
            } catch (e: Exception) {
                val message = e.message
                val infoMessage = e.message ?: ""
                var requestParams = ""
                try {
                    val value: Any = request
                    requestParams = if (value is String) {
                        value
                    } else {
                        JsonHolder.json.encodeToString<DriverOrderListRequest?>(request)
                    }
                } catch (e: Exception) {
                    // serialization failure leaves the params empty
                }
                // Transport, decoding or other failures all become code 999, carrying the
                // exception's message.
                throw BQException(999, message, RequestInfo(url, requestParams, infoMessage))
            }
            // A 200 response with null data still fails. DEV builds get code 999 and a diagnostic
            // message, while other builds get a default BQException.
            return data ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(999, "\u6570\u636e\u8fd4\u56de\u4e3a\u7a7a\uff0c\u6570\u636e\u89e3\u6790\u5931\u8d25")
            } else {
                BQException()
            }
        }

        @NativeCoroutines
        suspend fun requestDriverOwnCarList(): List<CarVehicleModel> {
            val url = OrderApi.DriverVehicle.value
            val data = try {
                val httpResponse = BQNetworkManager.createClient().use { client ->
                    client.get(url) {}
                }
                val response = httpResponse.body<BQResponse<List<CarVehicleModel>>>()
                if (response.code == 200) {
                    response.data
                } else {
                    val code = response.code
                    val message = response.msgMapping()
                    val infoMessage = response.msgMapping()
                    var requestParams = ""
                    try {
                        // With no request body, the recorded params are the JSON encoding of null,
                        // the text "null".
                        requestParams = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                        // serialization failure leaves the params empty
                    }
                    throw BQException(code, message, RequestInfo(url, requestParams, infoMessage))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val infoMessage = e.message ?: ""
                var requestParams = ""
                try {
                    requestParams = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                    // serialization failure leaves the params empty
                }
                throw BQException(999, message, RequestInfo(url, requestParams, infoMessage))
            }
            // As with the order list, a successful response without data is treated as a failure.
            return data ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(999, "\u6570\u636e\u8fd4\u56de\u4e3a\u7a7a\uff0c\u6570\u636e\u89e3\u6790\u5931\u8d25")
            } else {
                BQException()
            }
        }
    }
}
