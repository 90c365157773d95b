package com.renvenia.commonLibrary.order

import com.renvenia.common.Environment
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.ResponseMessageMapper
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import app.network2.JsonHolder
import app.platform.SessionManager

class OrderRequests {
    companion object {

        // 司机搜索模式
        @NativeCoroutines
        suspend fun requestDriverSearchMode(): Int {
            // Starts empty so that if encoding the parameters throws, the error report carries an
            // empty body string.
            var body = ""
            val url = OrderApi.DriverSearchMode.value
            val result = try {
                // The response body is read after the client has been closed
                val data = BQNetworkManager.createClient().use { client ->
                    client.get(url)
                }.body<BQResponse<Int>>()

                // Only code 200 counts as success; any other code is thrown with the message
                // mapped from the response.
                if (data.code == 200) {
                    data.data
                }
                else {

                    val code = data.code
                    val msg: String = ResponseMessageMapper.msgMapping(data)
                    val errorMsg: String = ResponseMessageMapper.msgMapping(data)
                    // 获取当前参数，方便排查错误
                    val bodyParams = try {
                        // This GET sends no body, so the recorded parameters are the JSON encoding
                        // of null.
                        body = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                        body
                    } catch (e: Exception) {
                        body
                    }
                    throw BQException(code, msg, RequestInfo(url, bodyParams, errorMsg))
                }
            } catch (e: BQException) {
                // Rethrown unchanged so a non-200 error keeps its server code and mapped message
                // instead of being rewrapped as 999 by the generic catch below.
                throw e
            } catch (e: Exception) {
                val msg = e.message
                val errorMsg = e.message ?: ""
                // 获取当前参数，方便排查错误
                val bodyParams = try {
                    body = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    body
                } catch (e: Exception) {
                    body
                }
                // Any other failure, such as a network error or a response that cannot be parsed,
                // is reported as code 999 with the exception message.
                throw BQException(999, msg, RequestInfo(url, bodyParams, errorMsg))
            }
            // A 200 response whose data is null still fails: DEV builds get a descriptive 999
            // error, other environments a default BQException.
            if (result == null) throw if (SessionManager.environment == Environment.DEV) BQException(999, "数据返回为空，数据解析失败") else BQException()
            return result
        }

        // 申请修改二维码
        @NativeCoroutines
        suspend fun requestModifyQrcode(content: AgentQrcodeContentModel): AgentOrderReceivingModel {
            var body = ""
            val url = OrderApi.OrderEditQrcode.value
            val result = try {
                val data = BQNetworkManager.createClient().use { client ->
                    val response = client.put(url) {
                        // Declares the request body as JSON.
                        contentType(ContentType.Application.Json)
                        content?.let {
                            setBody(it)
                        }
                    }.body<BQResponse<AgentOrderReceivingModel>>()

                    response
                }
                if (data.code == 200) {
                    data.data
                }
                else {

                    val code = data.code
                    val msg: String = ResponseMessageMapper.msgMapping(data)
                    val errorMsg: String = ResponseMessageMapper.msgMapping(data)
                    // 获取当前参数，方便排查错误
                    val bodyParams = try {
                        val raw: Any = content
                        if (raw is String) raw
                        else {
                            // If encoding fails, the catch falls back to body, which is still
                            // empty.
                            body = JsonHolder.json.encodeToString<AgentQrcodeContentModel?>(content)
                            body
                        }
                    } catch (e: Exception) {
                        body
                    }
                    throw BQException(code, msg, RequestInfo(url, bodyParams, errorMsg))
                }
            } catch (e: BQException) {
                // Rethrown unchanged for the same reason as in requestDriverSearchMode.
                throw e
            } catch (e: Exception) {
                val msg = e.message
                val errorMsg = e.message ?: ""
                // 获取当前参数，方便排查错误
                val bodyParams = try {
                    val raw: Any = content
                    if (raw is String) raw
                    else {
                        body = JsonHolder.json.encodeToString<AgentQrcodeContentModel?>(content)
                        body
                    }
                } catch (e: Exception) {
                    body
                }
                throw BQException(999, msg, RequestInfo(url, bodyParams, errorMsg))
            }
            if (result == null) throw if (SessionManager.environment == Environment.DEV) BQException(999, "数据返回为空，数据解析失败") else BQException()
            return result
        }

    }
}
