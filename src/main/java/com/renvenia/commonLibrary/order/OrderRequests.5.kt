package com.renvenia.commonLibrary.order

import com.renvenia.common.Environment
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import config.AppConfig
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import app.network2.JsonHolder
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

class OrderRequests {

    companion object {

        /**
         * 代填-获取二维码(获取代填二维码)
         */
        @NativeCoroutines
        suspend fun requestAgentOrderQrcode(request: AgentOrderQrcodeRequestModel): AgentOrderQrcodeModel {
            val url = OrderApi.OrderAgentQrcode.value
            return try {
                // A new client is created for each call, and use closes it once the block returns.
                val response: HttpResponse = BQNetworkManager.createClient().use { client ->
                    client.get {
                        url(url)
                        // 请求模型序列化为 JSON 后逐项作为查询参数，空值跳过
                        val requestJson = JsonHolder.json.encodeToString(AgentOrderQrcodeRequestModel.serializer(), request)
                        for ((key, value) in JsonHolder.json.parseToJsonElement(requestJson).jsonObject) {
                            // Null fields are left out entirely instead of being sent as the text
                            // "null".
                            if (value !is JsonNull) {
                                // String values use their raw content so "x" is sent as x rather
                                // than "x" in quotes; numbers and booleans go as their JSON text,
                                // and nested objects or arrays as a JSON string.
                                parameter(key, if (value is JsonPrimitive && value.isString) value.content else value.toString())
                            }
                        }
                    }
                }
                val responseBody = response.body<BQResponse<AgentOrderQrcodeModel>>()
                when (responseBody.code) {
                    200 -> {
                        // A 200 code with no data still counts as a failure: DEV builds get code
                        // 999 with a message, other environments get a default BQException.
                        responseBody.data ?: if (AppConfig.environment == Environment.DEV) {
                            throw BQException(999, "数据返回为空，数据解析失败")
                        } else {
                            throw BQException()
                        }
                    }

                    else -> {
                        val code = responseBody.code
                        val msg = responseBody.msgMapping()
                        // The request is re-encoded only for the error report; if that encoding
                        // fails, an empty string is used so the server error is not hidden by a
                        // second exception.
                        val requestInfo = RequestInfo(url, try { JsonHolder.json.encodeToString(AgentOrderQrcodeRequestModel.serializer().nullable, request) } catch (e: Exception) { "" }, responseBody.msgMapping())
                        throw BQException(code, msg, requestInfo)
                    }
                }
            } catch (e: Exception) {
                // BQExceptions raised above, including server error codes, pass through unchanged;
                // any other failure, such as a network or parse error, becomes code 999 carrying
                // its message.
                if (e is BQException) {
                    throw e
                } else {
                    throw BQException(999, e.message, RequestInfo(url, try { JsonHolder.json.encodeToString(AgentOrderQrcodeRequestModel.serializer().nullable, request) } catch (e: Exception) { "" }, e.message.orEmpty()))
                }
            }
        }

        /**
         * 代填-提交接单
         */
        @NativeCoroutines
        suspend fun requestAgentOrderReceiving(request: AgentGeneralReceivingRequestModel): AgentOrderReceivingModel {
            val url = OrderApi.OrderReceiving.value
            return try {
                val responseBody = BQNetworkManager.createClient().use { client ->
                    val response: HttpResponse = client.post {
                        url(url)
                        contentType(ContentType.Application.Json)
                        setBody(request)
                    }
                    response.body<BQResponse<AgentOrderReceivingModel>>()
                }
                when (responseBody.code) {
                    200 -> {
                        responseBody.data ?: if (AppConfig.environment == Environment.DEV) {
                            throw BQException(999, "数据返回为空，数据解析失败")
                        } else {
                            throw BQException()
                        }
                    }

                    else -> {
                        val code = responseBody.code
                        val msg = responseBody.msgMapping()
                        val requestInfo = RequestInfo(url, try { JsonHolder.json.encodeToString(AgentGeneralReceivingRequestModel.serializer().nullable, request) } catch (e: Exception) { "" }, responseBody.msgMapping())
                        throw BQException(code, msg, requestInfo)
                    }
                }
            } catch (e: Exception) {
                if (e is BQException) {
                    throw e
                } else {
                    throw BQException(999, e.message, RequestInfo(url, try { JsonHolder.json.encodeToString(AgentGeneralReceivingRequestModel.serializer().nullable, request) } catch (e: Exception) { "" }, e.message.orEmpty()))
                }
            }
        }
    }
}
