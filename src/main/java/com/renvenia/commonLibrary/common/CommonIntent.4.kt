package com.renvenia.commonLibrary.common

import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use

import kotlinx.serialization.encodeToString
import app.network2.JsonHolder

class CommonIntent {
    companion object {
        /**
         *  1-司机风险标识
         */
        @NativeCoroutines
        suspend fun requestDriverRiskSaveSign(desc:String): AuthStatusModel?{
            return try {
                val url = CommonApi.DriverRiskSaveSign.value
                val body = RequestDriverRiskSaveSignModel(desc, "1")
                try {
                    val client = BQNetworkManager.createClient()
                    // A new client is created for each call, and `use` closes it once the block
                    // returns.
                    val response = client.use {
                        it.post(url) {
                            contentType(ContentType.Application.Json)
                            setBody(body)
                        }.body<BQResponse<AuthStatusModel>>()
                    }
                    // Only a body code of 200 counts as success, and `data` can still be null
                    // then.
                    if (response.code == 200) {
                        response.data
                    } else {
                        val code = response.code
                        val message = msgMapping(response)
                        val reason = msgMapping(response)
                        val postInfo = try {
                            // If encoding fails, postInfo becomes an empty string, so a serializer
                            // error here cannot replace the server's code with 999.
                            JsonHolder.json.encodeToString<RequestDriverRiskSaveSignModel?>(body)
                        } catch (exception: Exception) {
                            ""
                        }
                        throw BQException(code, message, RequestInfo(url, postInfo, reason))
                    }
                } catch (bqException: BQException) {
                    // Rethrown as-is so the generic catch below does not rewrap it and drop the
                    // server's code and message.
                    throw bqException
                } catch (exception: Exception) {
                    val message = exception.message
                    // `message` may stay null, but `reason` is never null.
                    val reason = exception.message ?: ""
                    val postInfo = try {
                        JsonHolder.json.encodeToString<RequestDriverRiskSaveSignModel?>(body)
                    } catch (serializeException: Exception) {
                        ""
                    }
                    // 999 marks failures with no server code, such as transport or decoding
                    // errors.
                    throw BQException(999, message, RequestInfo(url, postInfo, reason))
                }
            } catch (exception: Exception) {
                // Every failure, including a non-200 response, is reported as null.
                null
            }
        }
        /**
         * 1-获取司机风险标识
         */
        @NativeCoroutines
        suspend fun requestDriverRiskSignStatus(): AuthStatusModel?{
            return try {
                // The fixed "/1" segment matches the "1" that the save request sends in its body.
                val url = "${CommonApi.DriverRiskSignStatus.value}/1"
                try {
                    val client = BQNetworkManager.createClient()
                    // The body is read after the client has been closed.
                    val response = client.use { it.get(url) }.body<BQResponse<AuthStatusModel>>()
                    if (response.code == 200) {
                        response.data
                    } else {
                        val code = response.code
                        val message = msgMapping(response)
                        val reason = msgMapping(response)
                        val postInfo = try {
                            // This request has no body, so the encoding of null is logged as
                            // postInfo.
                            JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                        } catch (exception: Exception) {
                            ""
                        }
                        throw BQException(code, message, RequestInfo(url, postInfo, reason))
                    }
                } catch (bqException: BQException) {
                    // Rethrown as-is so the generic catch below does not rewrap it and drop the
                    // server's code and message.
                    throw bqException
                } catch (exception: Exception) {
                    val message = exception.message
                    val reason = exception.message ?: ""
                    val postInfo = try {
                        JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (serializeException: Exception) {
                        ""
                    }
                    throw BQException(999, message, RequestInfo(url, postInfo, reason))
                }
            } catch (exception: Exception) {
                // Every failure, including a non-200 response, is reported as null.
                null
            }
        }

    }
}
