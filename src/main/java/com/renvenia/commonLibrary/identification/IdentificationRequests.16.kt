package com.renvenia.commonLibrary.identification

import app.network2.JsonHolder
import app.platform.SessionManager
import com.renvenia.common.UserIdentifier
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.ResponseMessageMapper
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString

// Requests that reset the phone number and the password of a real-name verification.
class IdentificationRequests {

    companion object {

        @NativeCoroutines
        suspend fun requestRealNameResetPhone(param: RequestRealNameResetPhone) {

            val networkManager: BQNetworkManager = BQNetworkManager
            // Agents use the agent endpoint; every other identifier falls back to the driver
            // endpoint.
            val path: String = when (SessionManager.getUserIdentifier()) {
                UserIdentifier.AGENT -> IdentificationApi.AgentBatchUpdatePhone.value
                else -> IdentificationApi.DriverBatchUpdatePhone.value
            }

            try {
                val client = networkManager.createClient()

                // The client is closed once the body has been read, or when the request fails.
                val result: BQResponse<Int> = client.use {
                    val httpResponse = client.put(path) {
                        contentType(ContentType.Application.Json)
                        if (param != null) setBody(param)
                    }
                    httpResponse.body<BQResponse<Int>>()
                }

                // 0xC8 is 200. Success is judged by the code in the decoded body, not the HTTP
                // status; any other code is thrown with the mapped message, the path and the
                // request body.
                if (result.code == 0xC8) return else {
                    throw BQException(
                        result.code, ResponseMessageMapper.msgMapping(result), RequestInfo(
                            path,
                            try {
                                // Records the request body for the error. A String is kept as is
                                // and anything else is JSON-encoded; an encoding failure yields an
                                // empty string, so building the error cannot throw.
                                when (val body: Any = param) {
                                    is String -> body
                                    else -> JsonHolder.json.encodeToString(param)
                                }
                            } catch (_: Exception) {
                                ""
                            },
                            ResponseMessageMapper.msgMapping(result)
                        )
                    )
                }

            } catch (exception: BQException) {
                // Rethrown unchanged so the generic handler below does not rewrap it with code
                // 999.
                throw exception
            } catch (exception: Exception) {
                // Any other failure, such as client creation, transport or body decoding, is
                // reported with code 999 and the exception message.
                throw BQException(
                    999, exception.message, RequestInfo(
                        path,
                        try {
                            when (val body: Any = param) {
                                is String -> body
                                else -> JsonHolder.json.encodeToString(param)
                            }
                        } catch (_: Exception) {
                            ""
                        },
                        exception.message ?: ""
                    )
                )
            }
        }


        /**
         * Same flow as requestRealNameResetPhone, against the password-reset endpoints.
         */
        @NativeCoroutines
        suspend fun requestRealNameResetPwd(param: RequestRealNameResetPwd) {

            val networkManager: BQNetworkManager = BQNetworkManager
            val path: String = when (SessionManager.getUserIdentifier()) {
                UserIdentifier.AGENT -> IdentificationApi.AgentResetPassword.value
                else -> IdentificationApi.DriverResetPassword.value
            }

            try {
                val client = networkManager.createClient()

                // The client is closed once the body has been read, or when the request fails.
                val result: BQResponse<Int> = client.use {
                    val httpResponse = client.put(path) {
                        contentType(ContentType.Application.Json)
                        if (param != null) setBody(param)
                    }
                    httpResponse.body<BQResponse<Int>>()
                }

                // Only a body code of 200 counts as success; other codes are thrown with the
                // mapped message.
                if (result.code == 0xC8) return else {
                    throw BQException(
                        result.code, ResponseMessageMapper.msgMapping(result), RequestInfo(
                            path,
                            try {
                                when (val body: Any = param) {
                                    is String -> body
                                    else -> JsonHolder.json.encodeToString(param)
                                }
                            } catch (_: Exception) {
                                ""
                            },
                            ResponseMessageMapper.msgMapping(result)
                        )
                    )
                }

            } catch (exception: BQException) {
                // Kept as is so it is not rewrapped with code 999.
                throw exception
            } catch (exception: Exception) {
                throw BQException(
                    999, exception.message, RequestInfo(
                        path,
                        try {
                            when (val body: Any = param) {
                                is String -> body
                                else -> JsonHolder.json.encodeToString(param)
                            }
                        } catch (_: Exception) {
                            ""
                        },
                        exception.message ?: ""
                    )
                )
            }
        }
    }
}
