package com.renvenia.commonLibrary.order

import com.renvenia.common.Environment
import com.renvenia.common.UserIdentifier
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.ResponseMessageMapper
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import app.network2.JsonHolder
import app.platform.SessionManager

class OrderRequests {
    companion object {
        // ========== 订单详情相关 ==========

        
        // 订单校验绑定
        /**
         * 校验订单是否可操作（绑定）
         */
        @NativeCoroutines
        suspend fun requestOrderCheckBinding(orderId: String) {
            // Agents and drivers check binding against different endpoints. The orderId goes in as
            // a query parameter.
            val endpoint = if (SessionManager.userIdentifier == UserIdentifier.AGENT) {
                val tmpUrl = OrderApi.OrderAgentCheckBinding.value + "?orderId=" + orderId
                tmpUrl
            } else {
                val tmpUrl = OrderApi.OrderDriverCheckBinding.value + "?orderId=" + orderId
                tmpUrl
            }
            try {
                // The client is closed right after the request; the body is read afterwards
                val response: HttpResponse = BQNetworkManager.createClient().use { client ->
                    val builder = HttpRequestBuilder()
                    builder.url(endpoint)
                    builder.method = HttpMethod.Get
                    HttpStatement(builder, client).execute()
                }
                // The data payload is never read. Only the code decides the outcome.
                val apiResponse: BQResponse<String> = response.body()
                // Success is judged by the code field in the response body. Any value other than
                // 200 is thrown with the mapped message.
                if (apiResponse.code != 200) {
                    throw BQException(
                        apiResponse.code,
                        ResponseMessageMapper.msgMapping(apiResponse),
                        RequestInfo(
                            endpoint,
                            try {
                                // A GET has no body, so the request info records an encoded null,
                                // or an empty string if encoding throws.
                                JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                            } catch (e: Exception) {
                                ""
                            },
                            ResponseMessageMapper.msgMapping(apiResponse)
                        )
                    )
                }
            } catch (e: BQException) {
                // Rethrown unchanged so the generic catch below does not rewrap it and replace the
                // server's code with 999.
                throw e
            } catch (e: Exception) {
                // Any other failure, such as a transport or deserialization error, becomes code
                // 999 carrying the original exception message.
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        endpoint,
                        try {
                            JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                        } catch (e: Exception) {
                            ""
                        },
                        e.message ?: ""
                    )
                )
            }
        }
        
        // 获取订单详情
        /**
         * 获取订单详情
         * @param orderLineId 子单ID
         */
        @NativeCoroutines
        suspend fun requestOrderDetail(orderLineId: String): DriverOrderModel {
            // orderLineId is concatenated directly onto the endpoint value with no separator
            // added.
            val endpoint = OrderApi.OrderDetailJoint.value + orderLineId
            try {
                // The client is closed right after the request; the body is read afterwards
                val response: HttpResponse = BQNetworkManager.createClient().use { client ->
                    val builder = HttpRequestBuilder()
                    builder.url(endpoint)
                    builder.method = HttpMethod.Get
                    HttpStatement(builder, client).execute()
                }
                val apiResponse: BQResponse<DriverOrderModel> = response.body()
                if (apiResponse.code != 200) {
                    throw BQException(
                        apiResponse.code,
                        ResponseMessageMapper.msgMapping(apiResponse),
                        RequestInfo(
                            endpoint,
                            try {
                                JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                            } catch (e: Exception) {
                                ""
                            },
                            ResponseMessageMapper.msgMapping(apiResponse)
                        )
                    )
                }
                // A 200 response with null data is still a failure, so callers always get a
                // non-null model or an exception.
                apiResponse.data?.let {
                    return it
                } ?: run {
                    // Only DEV builds get a descriptive code 999 message. Other environments throw
                    // a default BQException.
                    throw if (SessionManager.environment == Environment.DEV) {
                        BQException(
                            code = 999,
                            message = "数据返回为空，数据解析失败"
                        )
                    } else {
                        BQException()
                    }
                }

            } catch (e: BQException) {
                // Rethrown unchanged so the generic catch below does not rewrap it and replace the
                // server's code with 999.
                throw e
            } catch (e: Exception) {
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        endpoint,
                        try {
                            JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                        } catch (e: Exception) {
                            ""
                        },
                        e.message ?: ""
                    )
                )
            }
        }
        
        
    }
}
