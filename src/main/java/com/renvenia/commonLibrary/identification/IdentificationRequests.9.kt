package com.renvenia.commonLibrary.identification

import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import app.network2.JsonHolder
import kotlinx.serialization.encodeToString
import app.platform.SessionManager

class IdentificationRequests() {
    companion object {
        //  取消 访问面单照片诉求失败
        @NativeCoroutines
        suspend fun requestFaceRecognitionBaiduAppealCancel(id: Int) {
            // The id is appended as a path segment, so id 42 gives the base path followed by
            // "/42".
            val url = IdentificationApi.FaceRecognitionBaiduAppealCancel.value + "/" + id // ID :面单id
            try {
                // A new client is created for each call and closed once the body is read.
                val response = BQNetworkManager.createClient().use { client ->
                    client.put(url) {
                        contentType(ContentType.Application.Json)
                    }.body<BQResponse<Int>>()
                }
                // Only code 200 counts as success; the returned data is ignored.
                if (response.code == 200) {
                    response.data
                    return
                }
                val code = response.code
                val message = response.msgMapping()
                val detail = response.msgMapping()
                // The request carries no body, so the reported body is the encoded null
                val bodyString = try {
                    JsonHolder.json.encodeToString<AppealCancelRequest?>(null)
                } catch (e: Exception) {
                    ""
                }
                throw BQException(code, message, RequestInfo(url, bodyString, detail))
            } catch (e: BQException) {
                // Rethrown unchanged so that the server error thrown above is not caught by the
                // general handler below and rewrapped with code 999.
                throw e
            } catch (e: Exception) {
                val message = e.message
                val detail = e.message ?: ""
                val bodyString = try {
                    JsonHolder.json.encodeToString<AppealCancelRequest?>(null)
                } catch (e2: Exception) {
                    ""
                }
                // Code 999 marks transport or decoding failures; the message may be null, while
                // the detail falls back to an empty string.
                throw BQException(999, message, RequestInfo(url, bodyString, detail))
            }
        }

        //  用戶提交人脸图像到 百度
        @NativeCoroutines
        suspend fun requestFaceRecognitionBaiduFailAppeal(model: RequestSaveWaybillSuccessModel) {
            // Without session access data the request goes to the endpoint for users who are not
            // logged in.
            val api = if (SessionManager.accessData == null) {
                IdentificationApi.FaceRecognitionBaiduUnLoginFailImageAppeal
            } else {
                IdentificationApi.FaceRecognitionBaiduFailAppeal
            }
            val url = api.value
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(model)
                    }.body<BQResponse<Int>>()
                }
                if (response.code == 200) {
                    response.data
                    return
                }
                val code = response.code
                val message = response.msgMapping()
                val detail = response.msgMapping()
                // If encoding the model fails, the body is reported as an empty string so the
                // server error is still thrown.
                val bodyString = try {
                    JsonHolder.json.encodeToString<RequestSaveWaybillSuccessModel?>(model)
                } catch (e: Exception) {
                    ""
                }
                throw BQException(code, message, RequestInfo(url, bodyString, detail))
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val detail = e.message ?: ""
                val bodyString = try {
                    JsonHolder.json.encodeToString<RequestSaveWaybillSuccessModel?>(model)
                } catch (e2: Exception) {
                    ""
                }
                throw BQException(999, message, RequestInfo(url, bodyString, detail))
            }
        }
    }
}
