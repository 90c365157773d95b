/*
 * Wraps three GET endpoints for the agent's balance, its recharge records and the enterprise
 * receiving bank card. Each call opens a fresh client from BQNetworkManager, decodes the body as a
 * BQResponse envelope, and returns its data when the code is 200. Every other outcome leaves as a
 * BQException carrying the path and the request JSON. Business errors keep the server code, while
 * transport or decoding failures become code 999.
 */
package com.renvenia.commonLibrary.rechargeRecord

import com.renvenia.common.Environment
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.common.PageListRequestModel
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
import app.network2.JsonHolder
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import app.platform.SessionManager

class RechargeRecordRepository {
    companion object {
        /**
         * NativeCoroutines exposes this suspend function to native callers. A null data field on
         * code 200 is returned as null rather than rejected, unlike the other two requests.
         */
        @NativeCoroutines
        suspend fun requestAgentBalance(): AgentBalanceDetailModel? {
            val path = RechargeRecordApi.AgentBalance.value
            try {
                // The client is created per call, and use closes it once the GET completes, even
                // if the GET throws.
                val response = BQNetworkManager.createClient().use { client ->
                    client.get(path)
                }
                val baseResponse = response.body<BQResponse<AgentBalanceDetailModel>>()
                if(baseResponse.code == 200) {
                    // 成功
                    return baseResponse.data
                } else {
                    // 业务定义错误
                    val message = baseResponse.msgMapping()
                    // There is no request body, so the recorded request JSON is the encoding of
                    // null; an empty string is kept if that encoding fails.
                    val requestJson = try {
                        JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                        ""
                    }
                    // The mapped message is passed twice: once as the exception message and once
                    // inside RequestInfo.
                    throw BQException(baseResponse.code, message, RequestInfo(path, requestJson, baseResponse.msgMapping()))
                }
            } catch (e: BQException) {
                // Business errors raised above are rethrown unchanged; without this clause the
                // generic handler below would rewrap them as code 999.
                throw e
            } catch (e: Exception) {
                val message = e.message
                val requestJson = try {
                    JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                    ""
                }
                // Any other failure, including a body that does not match the envelope, is
                // reported as code 999 with the original exception message, or an empty string in
                // RequestInfo when that message is null.
                throw BQException(999, message, RequestInfo(path, requestJson, e.message ?: ""))
            }
        }

        @NativeCoroutines
        suspend fun requestRechargeRecordList(pageListRequest: PageListRequestModel): ListModel<RechargeRecordModel>? {
            val path = RechargeRecordApi.AgentRechargeRecord.value
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.get(path) {
                        // 将请求模型展开为查询参数，忽略 null 字段
                        val requestString = JsonHolder.json.encodeToString(pageListRequest)
                        // The request model is serialized to JSON and parsed back into an object,
                        // so each top-level field becomes one query parameter named after its
                        // serialized key.
                        for ((key, value) in JsonHolder.json.parseToJsonElement(requestString).jsonObject) {
                            // Null fields are left out entirely rather than sent as the text null.
                            if (value !is JsonNull) {
                                // String primitives are sent by content, so abc goes out as abc
                                // rather than "abc". Numbers, booleans and nested values use their
                                // JSON text, so 1 stays 1 and an object is sent as its JSON
                                // string.
                                parameter(key, if (value is JsonPrimitive && value.isString) value.content else value.toString())
                            }
                        }
                    }
                }
                val baseResponse = response.body<BQResponse<ListModel<RechargeRecordModel>>>()
                // On code 200 a missing data field is an error. In DEV it carries code 999 and a
                // parse-failure message; elsewhere it throws a default BQException.
                if(baseResponse.code == 200) {
                    // 成功
                    return baseResponse.data ?: if(SessionManager.environment == Environment.DEV) throw BQException(999, "数据返回为空，数据解析失败") else throw BQException()
                } else {
                    // 业务定义错误
                    val message = baseResponse.msgMapping()
                    // The page request itself is recorded so the failing call can be reproduced
                    // from the exception.
                    val requestJson = try {
                        JsonHolder.json.encodeToString<PageListRequestModel?>(pageListRequest)
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(baseResponse.code, message, RequestInfo(path, requestJson, baseResponse.msgMapping()))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val requestJson = try {
                    JsonHolder.json.encodeToString<PageListRequestModel?>(pageListRequest)
                } catch (e: Exception) {
                    ""
                }
                throw BQException(999, message, RequestInfo(path, requestJson, e.message ?: ""))
            }
        }

        @NativeCoroutines
        suspend fun requestSearchBankCardDetail(): ReceivingBankDetailModel? {
            // Follows the same flow as requestAgentBalance with no query parameters, but rejects
            // null data the way the record list does.
            val path = RechargeRecordApi.BankCardEnterpriseBankCard.value
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.get(path)
                }
                val baseResponse = response.body<BQResponse<ReceivingBankDetailModel>>()
                if(baseResponse.code == 200) {
                    // 成功
                    return baseResponse.data ?: if(SessionManager.environment == Environment.DEV) throw BQException(999, "数据返回为空，数据解析失败") else throw BQException()
                } else {
                    // 业务定义错误
                    val message = baseResponse.msgMapping()
                    val requestJson = try {
                        JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(baseResponse.code, message, RequestInfo(path, requestJson, baseResponse.msgMapping()))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val requestJson = try {
                    JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                    ""
                }
                // Wraps non-business failures as code 999, matching the other two requests.
                throw BQException(999, message, RequestInfo(path, requestJson, e.message ?: ""))
            }
        }
    }
}
