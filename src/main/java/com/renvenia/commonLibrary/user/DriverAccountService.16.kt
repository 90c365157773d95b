package com.renvenia.commonLibrary.user

import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.ResponseMessageMapper
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import app.network2.JsonHolder
import kotlinx.serialization.encodeToString

class DriverAccountService {

    // The WeChat bind and unbind requests post to the server and turn failures into BQException.
    companion object {

        @NativeCoroutines
        suspend fun requestWechatBind(code: String) {
            try {
                // The body is decoded inside use, before the client is closed; use closes the
                // client even when the post or decoding throws.
                val response = BQNetworkManager.createClient().use { client ->
                    client.post(UserApi.LoginAppWechatBind.value) {
                        contentType(ContentType.Application.Json)
                        setBody(
                            WechatBindRequestModel(
                                weChatCode = code,
                            )
                        )
                    }.body<BQResponse<String>>()
                }
                // The code inside the BQResponse decides success: any value other than 200 fails,
                // whatever the HTTP status was.
                if (response.code != 200) {
                    throw BQException(
                        response.code,
                        ResponseMessageMapper.msgMapping(response),
                        RequestInfo(
                            UserApi.LoginAppWechatBind.value,
                            WechatBindRequestModel(
                                weChatCode = code,
                            ).toJson(),
                            ResponseMessageMapper.msgMapping(response),
                        )
                    )
                }
                response.data
                // Runs only after a 200 reply; anything it throws also goes through the catch
                // below and is reported against the bind URL.
                requestUserInfo()
            } catch (err: Exception) {
                // Rethrow as is, because the BQException for a non-200 code is thrown inside this
                // try and must keep its server code rather than being rewrapped as 999.
                if (err is BQException) {
                    throw err
                } else {
                    // Transport, decoding or other non-BQException failures are reported as code
                    // 999, with the request body rebuilt for RequestInfo.
                    throw BQException(
                        999,
                        err.message,
                        RequestInfo(
                            UserApi.LoginAppWechatBind.value,
                            WechatBindRequestModel(
                                weChatCode = code,
                            ).toJson(),
                            err.message ?: "",
                        ),
                    )
                }
            }
        }

        @NativeCoroutines
        suspend fun requestWechatUnBind(phone: String, code: String) {
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.post(UserApi.LoginAppWechatUnBind.value) {
                        contentType(ContentType.Application.Json)
                        setBody(
                            WechatUnbindRequestModel(
                                mobilePhone = phone,
                                verifyCode = code,
                            )
                        )
                    }.body<BQResponse<String>>()
                }
                if (response.code != 200) {
                    throw BQException(
                        response.code,
                        ResponseMessageMapper.msgMapping(response),
                        RequestInfo(
                            UserApi.LoginAppWechatUnBind.value,
                            WechatUnbindRequestModel(
                                mobilePhone = phone,
                                verifyCode = code,
                            ).toJson(),
                            ResponseMessageMapper.msgMapping(response),
                        )
                    )
                }
                response.data
                // Runs only after a 200 reply, so the user info is not requested when the unbind
                // fails.
                requestUserInfo()
            } catch (err: Exception) {
                // As in bind, a BQException from the code check keeps its code and is not
                // rewrapped.
                if (err is BQException) {
                    throw err
                } else {
                    throw BQException(
                        999,
                        err.message,
                        RequestInfo(
                            UserApi.LoginAppWechatUnBind.value,
                            WechatUnbindRequestModel(
                                mobilePhone = phone,
                                verifyCode = code,
                            ).toJson(),
                            err.message ?: "",
                        ),
                    )
                }
            }
        }

        // Strings are passed through as they are; anything else is encoded as JSON, or "" if that fails.
        private inline fun <reified T> T?.toJson(): String =
            try {
                // A String is returned unchanged instead of being encoded as a quoted JSON string.
                if (this is String) {
                    this
                } else {
                    // A type with no serializer throws here and gives "".
                    JsonHolder.json.encodeToString(this)
                }
            } catch (e: Exception) {
                ""
            }
    }

}
