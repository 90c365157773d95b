package com.renvenia.commonLibrary.identification

import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import app.network2.JsonHolder
import kotlinx.serialization.encodeToString
import app.platform.SessionManager

class IdentificationRequests {

    companion object {

        /**
         * Uploads a failed face image. Returns nothing on success and throws BQException on any
         * failure.
         */
        @NativeCoroutines
        suspend fun requestSaveFailFaceImage(model: RequestSaveFailFaceImageModel) {
            // Choose API endpoint based on login status
            val url = if (SessionManager.accessData != null) {
                // The URL is chosen before `try` so that both error paths report the same endpoint
                // that was called.
                IdentificationApi.FaceRecognitionBaiduFailImage.value
            } else {
                IdentificationApi.FaceRecognitionBaiduNuLoginFailImage.value
            }

            try {
                val client = BQNetworkManager.createClient()
                // The body is read inside `use` because the client is closed once the block ends,
                // on both success and exception.
                val data = client.use {
                    val response = client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(model)
                    }
                    response.body<BQResponse<Int>>()
                }
                // Only code 200 counts as success. Any other code becomes a BQException carrying
                // the server code and the mapped message.
                if (data.code == 200) {
                    data.data
                } else {
                    throw BQException(
                        data.code,
                        msgMapping(data),
                        RequestInfo(
                            url,
                            try {
                                // The request body is sent as-is when it is already a string
                                val raw: Any? = model
                                // If encoding the body fails, "" is reported instead, so building
                                // the error never throws and hides the server failure.
                                if (raw is String) raw else JsonHolder.json.encodeToString(model)
                            } catch (_: Exception) {
                                ""
                            },
                            msgMapping(data)
                        )
                    )
                }
            } catch (e: BQException) {
                // Rethrown unchanged so that a server-side failure built above keeps its real code
                // and is not rewrapped as 999 by the generic catch below.
                throw e
            } catch (e: Exception) {
                // Code 999 marks failures with no server code, such as transport or body decoding
                // errors. `e.message` may be null, so RequestInfo falls back to "".
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        url,
                        try {
                            val raw: Any? = model
                            // Encoding failures fall back to "" so the 999 error is still thrown
                            // with its original message.
                            if (raw is String) raw else JsonHolder.json.encodeToString(model)
                        } catch (_: Exception) {
                            ""
                        },
                        e.message ?: ""
                    )
                )
            }
        }


        @NativeCoroutines
        suspend fun requestSaveSuccessFaceImage(model: RequestSaveFailFaceImageModel) {
            // Unlike the failure upload, this endpoint does not depend on login state.
            val url = IdentificationApi.RequestSaveSuccessFaceImage.value

            try {
                val client = BQNetworkManager.createClient()
                val data = client.use {
                    val response = client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(model)
                    }
                    response.body<BQResponse<Int>>()
                }
                if (data.code == 200) {
                    data.data
                } else {
                    throw BQException(
                        data.code,
                        msgMapping(data),
                        RequestInfo(
                            url,
                            try {
                                // The request body is sent as-is when it is already a string
                                val raw: Any? = model
                                if (raw is String) raw else JsonHolder.json.encodeToString(model)
                            } catch (_: Exception) {
                                ""
                            },
                            msgMapping(data)
                        )
                    )
                }
            } catch (e: BQException) {
                // Rethrown unchanged so that a non-200 server code is not replaced by 999 in the
                // generic catch below.
                throw e
            } catch (e: Exception) {
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        url,
                        try {
                            val raw: Any? = model
                            if (raw is String) raw else JsonHolder.json.encodeToString(model)
                        } catch (_: Exception) {
                            ""
                        },
                        e.message ?: ""
                    )
                )
            }
        }


        /**
         * Returns the matched user data, or throws BQException for a non-200 code, a null payload
         * or a transport error.
         */
        @NativeCoroutines
        suspend fun queryUserByFaceImageBaidu(request: QueryUserByFaceImageBaiduModel): QueryUserByFaceImageBaiduDataModel {
            // Choose API endpoint based on login status
            val url = if (SessionManager.accessData != null) {
                IdentificationApi.FaceRecognitionBaidu.value
            } else {
                IdentificationApi.FaceRecognitionBaiduNuLogin.value
            }

            try {
                val client = BQNetworkManager.createClient()
                // The response is decoded and returned inside `use`, so the client is closed
                // before the caller sees the result or an exception.
                client.use {
                    val response = client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(request)
                    }
                    val data = response.body<BQResponse<QueryUserByFaceImageBaiduDataModel?>>()
                    when (data.code) {
                        200 -> {
                            // A 200 reply with a null payload is still treated as a failure and
                            // keeps code 200.
                            return data.data ?: throw (BQException(
                                data.code,
                                msgMapping(data),
                                RequestInfo(
                                    url,
                                    try {
                                        JsonHolder.json.encodeToString(request)
                                    } catch (e: Exception) {
                                        ""
                                    },
                                    msgMapping(data)
                                )
                            ))
                        }
                        else -> {
                            throw (BQException(
                                data.code,
                                msgMapping(data),
                                RequestInfo(
                                    url,
                                    try {
                                        JsonHolder.json.encodeToString(request)
                                    } catch (e: Exception) {
                                        ""
                                    },
                                    msgMapping(data)
                                )
                            ))
                        }
                    }
                }
            } catch (e: BQException) {
                // Rethrown unchanged; without this clause the BQExceptions thrown inside `use`
                // would be rewrapped with code 999.
                throw e
            } catch (e: Exception) {
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        url,
                        try {
                            JsonHolder.json.encodeToString(request)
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
