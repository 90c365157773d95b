package com.renvenia.commonLibrary.identification

import app.network2.JsonHolder
import app.platform.SessionManager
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
import kotlinx.serialization.builtins.nullable

class IdentificationRequests {
    companion object {
        /**
         * 获取百度人脸识别H5加密串
         */
        @NativeCoroutines
        suspend fun requestVerifyToken(
            isFacePlatform: Boolean,
            isH5Register: Boolean,
            name: String?,
            idCard: String?
        ): VerifyTokenModel? {
            val url = if (isFacePlatform) {
                // A face-platform call with no session access data goes to the unvalidated-face
                // endpoint; only with access data present does it use the full platform.
                if (SessionManager.accessData == null) {
                    IdentificationApi.FilterApiUnFaceValid.value
                } else {
                    IdentificationApi.FaceRecognitionBaiduFullPlatform.value
                }
            } else if (isH5Register) {
                IdentificationApi.FaceRecognitionBaiduH5Register.value
            } else {
                IdentificationApi.FaceRecognitionBaiduH5.value
            }
            val params = RequestVerifyTokenModel().apply {
                // This repeats the access-data check from the URL choice, so type 1 is sent only
                // with the full-platform endpoint.
                if (isFacePlatform && SessionManager.accessData != null) {
                    type = 1
                }
                // A null name or idCard leaves the model's default in place.
                name?.let { this.name = it }
                idCard?.let { this.idCard = it }
                if (isFacePlatform) {
                    this.uidType = getUserLevel()
                }
            }
            return try {
                // The client is closed before the response code is checked
                val result: BQResponse<VerifyTokenModel> = BQNetworkManager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(params)
                    }.body()
                }

                // Only code 200 counts as success, and its data may still be null.
                if (result.code == 200) {
                    result.data
                } else {
                    throw BQException(
                        result.code,
                        result.msgMapping(),
                        RequestInfo(
                            url,
                            (params as Any).let { body ->
                                if (body is String) {
                                    body
                                } else {
                                    // If serialization fails, the body is recorded as empty so the
                                    // request's own error is still thrown.
                                    try {
                                        JsonHolder.json.encodeToString(
                                            RequestVerifyTokenModel.serializer().nullable,
                                            params
                                        )
                                    } catch (_: Exception) {
                                        ""
                                    }
                                }
                            },
                            result.msgMapping()
                        )
                    )
                }
            } catch (e: BQException) {
                // Rethrowing here keeps the non-200 error built above from being wrapped again as
                // code 999 by the catch below.
                throw e
            } catch (e: Exception) {
                // Any other failure, such as a network or decoding error, becomes code 999
                // carrying the original message.
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        url,
                        (params as Any).let { body ->
                            if (body is String) {
                                body
                            } else {
                                try {
                                    JsonHolder.json.encodeToString(
                                        RequestVerifyTokenModel.serializer().nullable,
                                        params
                                    )
                                } catch (_: Exception) {
                                    ""
                                }
                            }
                        },
                        e.message ?: ""
                    )
                )
            }
        }
    }
}
