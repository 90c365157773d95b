package com.renvenia.commonLibrary.order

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
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import app.network2.JsonHolder
import app.platform.SessionManager

class OrderRequests {
    companion object {
        @NativeCoroutines
        suspend fun requestMyOrderList(request: DriverOrderListRequest): ListModel<DriverOrderModel> {
            val url = OrderApi.MyDriverOrderPaging.value
            val data = try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.get(url) {
                        // Every non-null field of the request becomes a query parameter
                        if (request != null) {
                            val query = JsonHolder.json.encodeToString(request)
                            for ((key, value) in JsonHolder.json.parseToJsonElement(query).jsonObject) {
                                // Null fields are skipped rather than sent as the text "null".
                                if (value !is JsonNull) {
                                    // String values are sent without JSON quotes. Numbers,
                                    // booleans and nested values are sent as their JSON text, so a
                                    // nested object becomes one JSON-encoded parameter.
                                    parameter(
                                        key,
                                        if (value is JsonPrimitive && value.isString) value.content else value.toString()
                                    )
                                }
                            }
                        }
                    }
                }
                val result = response.body<BQResponse<ListModel<DriverOrderModel>>>()
                if (result.code == 200) {
                    result.data
                } else {
                    val code = result.code
                    val message = result.msgMapping()
                    val detail = result.msgMapping()
                    var requestJson = ""
                    try {
                        val body: Any = request
                        requestJson = if (body is String) body
                        else JsonHolder.json.encodeToString<DriverOrderListRequest?>(request)
                    } catch (e: Exception) {
                        // the request text stays empty
                    }
                    throw BQException(code, message, RequestInfo(url, requestJson, detail))
                }
            } catch (e: BQException) {
                // Rethrow as is, so the server code and message from a non-200 reply are not
                // rewrapped as code 999 by the catch below.
                throw e
            } catch (e: Exception) {
                val message = e.message
                val detail = e.message ?: ""
                var requestJson = ""
                try {
                    val body: Any = request
                    requestJson = if (body is String) body
                    else JsonHolder.json.encodeToString<DriverOrderListRequest?>(request)
                } catch (e: Exception) {
                    // the request text stays empty
                }
                // Code 999 marks a failure before any server code was read, such as transport or
                // body parsing. The detail falls back to empty text when the exception has no
                // message.
                throw BQException(999, message, RequestInfo(url, requestJson, detail))
            }
            // A 200 reply without data still fails. In DEV it carries code 999 and a parse-failure
            // message; elsewhere it is a default BQException.
            return data ?: throw if (SessionManager.environment == Environment.DEV) BQException(
                999,
                "数据返回为空，数据解析失败"
            ) else BQException()
        }

        // 查询订单代办详情
        @NativeCoroutines
        suspend fun requestOrderAgentDetail(orderId: String): DriverOrderModel? {
            // The id is appended directly, so the path in OrderApi must end where the id belongs.
            val url = OrderApi.OrderAgentDetail.value + orderId
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.get(url)
                }
                val result = response.body<BQResponse<DriverOrderModel>>()
                if (result.code == 200) {
                    // Unlike the list call, a 200 reply with no data returns null to the caller.
                    return result.data
                }
                val code = result.code
                val message = result.msgMapping()
                val detail = result.msgMapping()
                var requestJson = ""
                try {
                    requestJson = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                    // the request text stays empty
                }
                throw BQException(code, message, RequestInfo(url, requestJson, detail))
            } catch (e: BQException) {
                // Keeps the server's code instead of turning it into 999.
                throw e
            } catch (e: Exception) {
                val message = e.message
                val detail = e.message ?: ""
                var requestJson = ""
                try {
                    requestJson = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                    // the request text stays empty
                }
                throw BQException(999, message, RequestInfo(url, requestJson, detail))
            }
        }
    }
}
