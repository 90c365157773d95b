/*
 * Sends PUT requests that change the signed-in user's phone number, and that fetch a new access
 * token for a phone number, with or without a verification code. The token is stored in
 * SessionManager.accessData. Each call opens its own client from BQNetworkManager, closes it
 * through use, and decodes a BQResponse wrapper. Only a wrapper code of 200 counts as success. Any
 * other code, and any other exception, is thrown as a BQException carrying the url, the JSON
 * request body and a message.
 */
package com.renvenia.commonLibrary.changePhone

import com.renvenia.common.Environment
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.login.AccessModel
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.ResponseMessageMapper
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import app.platform.SessionManager
import app.network2.JsonHolder

/**
 * Holds no state of its own; all calls go through the companion object, and the only shared state
 * is in SessionManager.
 */
class PhoneChangeRepository {
    companion object {
        // 跟换手机号
        @NativeCoroutines
        suspend fun requestChangePhone(phoneNumber: String) {
            // Agent users get the agent endpoint; every other user identifier falls through to the
            // driver endpoint.
            val value =
                when (SessionManager.userIdentifier) {
                    UserIdentifier.AGENT -> ChangePhoneApi.AgentPhone.value
                    else -> ChangePhoneApi.DriverPhone.value
                }
            val requestData = ChangePhoneRequestModel(
                phone = phoneNumber,
            )
            val url = value
            try {
                val client = BQNetworkManager.createClient()
                // use closes the client when the block ends, including when execute or body
                // throws.
                val res = client.use { client ->
                    val httpResponse =
                        HttpStatement(
                            HttpRequestBuilder().apply {
                                url(url)
                                contentType(ContentType.Application.Json)
                                setBody(requestData)
                                method = HttpMethod.Put
                            },
                            client,
                        )
                    // The JSON is decoded into the wrapper type, so a response that does not match
                    // BQResponse<Int> throws here and ends up in the generic catch with code 999.
                    httpResponse.execute().body<BQResponse<Int>>()
                }
                // This is the code inside the response body, not the HTTP status, so an HTTP 200
                // reply whose wrapper says 401 still throws.
                if (res.code == 200) {
                    // The returned Int is discarded, so the function completes with Unit and
                    // callers only learn success by the absence of an exception.
                    res.data
                } else {
                    throw BQException(
                        res.code,
                        ResponseMessageMapper.msgMapping(res),
                        RequestInfo(
                            url,
                            try {
                                // If encoding fails, the body falls back to an empty string, so
                                // building the error report cannot throw a second exception that
                                // would hide the first.
                                JsonHolder.json.encodeToString<ChangePhoneRequestModel?>(requestData)
                            } catch (e: Exception) {
                                ""
                            },
                            ResponseMessageMapper.msgMapping(res),
                        ),
                    )
                }
            } catch (e: BQException) {
                // Rethrown untouched so the server's code from the non-200 branch is not rewrapped
                // as 999 by the catch below.
                throw e
            } catch (e: Exception) {
                // Transport, timeout and decoding failures all collapse to code 999, with the
                // exception's own message used both as the error text and in the request info.
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        url,
                        try {
                            JsonHolder.json.encodeToString<ChangePhoneRequestModel?>(requestData)
                        } catch (e: Exception) {
                            ""
                        },
                        e.message.orEmpty(),
                    ),
                )
            }
        }

        // 重新获取json web token 传入手机号
        @NativeCoroutines
        suspend fun requestTokenByPhone(phoneNumber: String) {
            // The phone number is appended directly to the endpoint string with no separator or
            // URL encoding, so the endpoint value must already end where the number belongs.
            val url = ChangePhoneApi.DriverPhoneRefreshTokenJoint.value + phoneNumber
            // Nullable because a 200 reply may still carry null data; that case is handled after
            // the try rather than inside it.
            val res: AccessModel? = try {
                val client = BQNetworkManager.createClient()
                client.use { client ->
                    val httpResponse =
                        HttpStatement(
                            HttpRequestBuilder().apply {
                                url(url)
                                contentType(ContentType.Application.Json)
                                // No body is set; only the content type header is sent with the
                                // PUT.
                                method = HttpMethod.Put
                            },
                            client,
                        )
                    httpResponse.execute().body<BQResponse<AccessModel>>()
                }.let {
                    if (it.code == 200) {
                        it.data
                    } else {
                        throw BQException(
                            it.code,
                            ResponseMessageMapper.msgMapping(it),
                            RequestInfo(
                                url,
                                try {
                                    // Since no body is sent, the logged request is the encoding of
                                    // a null EmptyRequestModel.
                                    JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                                } catch (e: Exception) {
                                    ""
                                },
                                ResponseMessageMapper.msgMapping(it),
                            ),
                        )
                    }
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        url,
                        try {
                            JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                        } catch (e: Exception) {
                            ""
                        },
                        e.message.orEmpty(),
                    ),
                )
            }
            // A 200 reply with null data throws instead of clearing the stored token. The DEV
            // environment gets code 999 and a readable message, while other environments get a
            // default BQException.
            SessionManager.accessData = res ?: run {
                throw if (SessionManager.environment == Environment.DEV) {
                    BQException(999, "数据返回为空，数据解析失败")
                } else {
                    BQException()
                }
            }
        }

        // 重新获取json web token 传入手机号 + 验证码
        @NativeCoroutines
        suspend fun requestTokenByPhoneWithCode(phoneNumber: String, phoneNumberVerifyCode: String) {
            // The path is built as endpoint + phone + "/" + code. For phone 123 and code 45, that
            // gives endpoint value followed by "123/45", again without encoding.
            val url = ChangePhoneApi.DriverPhoneRefreshTokenJoint.value + phoneNumber + "/" + phoneNumberVerifyCode
            val res: AccessModel? = try {
                val client = BQNetworkManager.createClient()
                client.use { client ->
                    val httpResponse =
                        HttpStatement(
                            HttpRequestBuilder().apply {
                                url(url)
                                contentType(ContentType.Application.Json)
                                method = HttpMethod.Put
                            },
                            client,
                        )
                    httpResponse.execute().body<BQResponse<AccessModel>>()
                }.let {
                    if (it.code == 200) {
                        it.data
                    } else {
                        throw BQException(
                            it.code,
                            ResponseMessageMapper.msgMapping(it),
                            RequestInfo(
                                url,
                                try {
                                    JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                                } catch (e: Exception) {
                                    ""
                                },
                                ResponseMessageMapper.msgMapping(it),
                            ),
                        )
                    }
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        url,
                        try {
                            JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                        } catch (e: Exception) {
                            ""
                        },
                        e.message.orEmpty(),
                    ),
                )
            }
            // Same null handling as the phone-only variant. On success, the new access data
            // replaces the old one in the session.
            SessionManager.accessData = res ?: run {
                throw if (SessionManager.environment == Environment.DEV) {
                    BQException(999, "数据返回为空，数据解析失败")
                } else {
                    BQException()
                }
            }
        }
    }
}
