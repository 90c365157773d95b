package com.renvenia.commonLibrary.order

import com.renvenia.common.Environment
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.driverManager.DriverManagerModel
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import app.platform.SessionManager
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.encodeURLQueryComponent
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import app.network2.JsonHolder

class OrderRequests {
    companion object {

        /** 拆单请求 */
        @NativeCoroutines
        suspend fun requestAgentOrderSplit(request: AgentOrderSplitRequestModel): AgentOrderSplitModel {
            val path = OrderApi.OrderSplit.value
            val data = try {
                // 客户端在读取响应体之后关闭
                val response = BQNetworkManager.createClient().use { client ->
                    client.post(path) {
                        contentType(ContentType.Application.Json)
                        setBody(request)
                    }.body<BQResponse<AgentOrderSplitModel>>()
                }

                // Only code 200 counts as success. Any other code is raised with that code and its
                // mapped message.
                if (response.code == 200) {
                    response.data
                } else {
                    // 不一致时抛BQException
                    throw BQException(
                        response.code,
                        response.msgMapping(),
                        RequestInfo(path, try {
                            // The request is a model, not a String, so it is JSON-encoded. If
                            // encoding fails, an empty string is used so the error can still be
                            // thrown.
                            val parameters: Any = request
                            if (parameters is String) {
                                parameters
                            } else {
                                JsonHolder.json.encodeToString<AgentOrderSplitRequestModel?>(request)
                            }
                        } catch (e: Exception) {
                            ""
                        }, response.msgMapping())
                    )
                }
            } catch (e: BQException) {
                // Rethrown unchanged so the catch-all below does not rewrap it, including the one
                // built from a non-200 code, and replace its code with 999.
                throw e
            } catch (e: Exception) {
                // 非BQException转为BQException
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(path, try {
                        val parameters: Any = request
                        if (parameters is String) {
                            parameters
                        } else {
                            JsonHolder.json.encodeToString<AgentOrderSplitRequestModel?>(request)
                        }
                    } catch (e: Exception) {
                        ""
                    }, e.message ?: "")
                )
            }

            // 成功，但data可能为null
            return data ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(999, "数据返回为空，数据解析失败")
            } else {
                BQException()
            }
        }

        /** 分页查询司机列表 */
        @NativeCoroutines
        suspend fun requestAllDriverList(request: CaptainSearchDriverRequestModel): ListModel<DriverManagerModel> {
            val path = buildString {
                append(OrderApi.DriverVehicleCaptainDriverCaptainPaging.value)
                // Text fields are URL-encoded, so a name such as "a b&c" cannot end the value
                // early or add a parameter.
                append("?driverName=${request.driverName.encodeURLQueryComponent()}")
                append("&driverPhone=${request.phone.toString().encodeURLQueryComponent()}")
                // Numeric and type fields are appended as their plain string form without
                // encoding.
                append("&pageNum=${request.pageNum}")
                append("&pageSize=${request.pageSize}")
                append("&orderType=${request.orderType}")
            }
            // Any failure from here on reaches the caller as a BQException. Non-BQException errors
            // get code 999 and their message.
            val data = try {
                // 客户端在读取响应体之前关闭
                val httpResponse = BQNetworkManager.createClient().use { client ->
                    client.get(path)
                }
                val response = httpResponse.body<BQResponse<ListModel<DriverManagerModel>>>()

                if (response.code == 200) {
                    response.data
                } else {
                    // 不一致时抛BQException
                    throw BQException(
                        response.code,
                        response.msgMapping(),
                        RequestInfo(path, try {
                            // The recorded parameter text comes from encoding null, not from the
                            // request.
                            JsonHolder.json.encodeToString<CaptainSearchDriverRequestModel?>(null)
                        } catch (e: Exception) {
                            ""
                        }, response.msgMapping())
                    )
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                // 非BQException转为BQException
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(path, try {
                        JsonHolder.json.encodeToString<CaptainSearchDriverRequestModel?>(null)
                    } catch (e: Exception) {
                        ""
                    }, e.message ?: "")
                )
            }

            // 成功，但data可能为null
            return data ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(999, "数据返回为空，数据解析失败")
            } else {
                BQException()
            }
        }
    }
}
