package com.renvenia.commonLibrary.identification

import app.network2.JsonHolder
import app.platform.SessionManager
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.ResponseMessageMapper
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.builtins.nullable

class IdentificationRequests {
    companion object {

        /**
         * 获取百度人脸识别token。
         */
        @NativeCoroutines
        suspend fun requestFaceRecognitionBaiduToken(request: RequestFaceRecognitionBaiduToken): FaceRecognitionBaiduTokenResponse? {
            // Read once so the endpoint chosen below and the URL in any error report always agree.
            val accessData = SessionManager.accessData
            try {
                BQNetworkManager.createClient().use {
                    // No access data means the non-login endpoint; otherwise the login endpoint is
                    // used with the same body.
                    val result: BQResponse<FaceRecognitionBaiduTokenResponse> = if (accessData == null) {
                        it.post(IdentificationApi.FaceRecognitionBaiduToken.value) {
                            contentType(ContentType.Application.Json)
                            setBody(request)
                        }.body()
                    } else {
                        it.post(IdentificationApi.FaceRecognitionBaiduTokenLogin.value) {
                            contentType(ContentType.Application.Json)
                            setBody(request)
                        }.body()
                    }

                    // Only code 200 counts as success; its data is returned as-is, even when null.
                    if (result.code == 200) {
                        return result.data
                    } else {
                        // The request is serialized again only for the error report; if that
                        // fails, an empty body is reported so the server error is still thrown.
                        val bodyText = JsonHolder.json.runCatching {
                            encodeToString(RequestFaceRecognitionBaiduToken.serializer().nullable, request)
                        }.getOrDefault("")
                        throw BQException(
                            result.code,
                            ResponseMessageMapper.msgMapping(result),
                            RequestInfo(
                                if (accessData == null) IdentificationApi.FaceRecognitionBaiduToken.value else IdentificationApi.FaceRecognitionBaiduTokenLogin.value,
                                bodyText, ResponseMessageMapper.msgMapping(result)
                            )
                        )
                    }
                }
            } catch (e: BQException) {
                // Rethrown unchanged so the catch-all below does not rewrap it as code 999.
                throw e
            } catch (e: Exception) {
                val message = e.message ?: ""
                val bodyText = JsonHolder.json.runCatching {
                    encodeToString(
                        RequestFaceRecognitionBaiduToken.serializer().nullable, request
                    )
                }.getOrDefault("")
                val requestInfo = RequestInfo(
                    if (accessData == null) IdentificationApi.FaceRecognitionBaiduToken.value else IdentificationApi.FaceRecognitionBaiduTokenLogin.value,
                    bodyText, message
                )
                // Any other failure, such as network or decoding, becomes code 999; the message,
                // or an empty string, is reported as the response body.
                throw BQException(999, e.message, requestInfo)
            }
        }

        /**
         * 查询人脸识别是否启用。
         */
        @NativeCoroutines
        suspend fun requestFaceRecognitionEnable(): Boolean {
            try {
                // 客户端在读取响应体之前关闭
                val response: HttpResponse = BQNetworkManager.createClient().use {
                    it.get(IdentificationApi.FaceValidUserFind.value)
                }
                val result: BQResponse<Int> = response.body()
                if (result.code == 200) {
                    // Only a data value of 1 means enabled; any other value gives false.
                    return result.data == 1
                } else {
                    val bodyText = JsonHolder.json.runCatching {
                        // This call sends no body, so null is encoded for the error report.
                        encodeToString(EmptyRequestModel.serializer().nullable, null)
                    }.getOrDefault("")
                    throw BQException(
                        result.code,
                        ResponseMessageMapper.msgMapping(result),
                        RequestInfo(
                            IdentificationApi.FaceValidUserFind.value,
                            bodyText, ResponseMessageMapper.msgMapping(result)
                        )
                    )
                }
            } catch (e: BQException) {
                // Rethrown unchanged so the catch-all below does not rewrap it as code 999.
                throw e
            } catch (e: Exception) {
                val message = e.message ?: ""
                val bodyText = JsonHolder.json.runCatching {
                    encodeToString(EmptyRequestModel.serializer().nullable, null)
                }.getOrDefault("")
                val requestInfo = RequestInfo(IdentificationApi.FaceValidUserFind.value, bodyText, message)
                throw BQException(999, e.message, requestInfo)
            }
        }

    }
}
