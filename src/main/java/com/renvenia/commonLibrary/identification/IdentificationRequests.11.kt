package com.renvenia.commonLibrary.identification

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
import kotlinx.serialization.builtins.nullable
import app.network2.JsonHolder

/**
 * All requests live in the companion, so they are called without creating an instance.
 */
class IdentificationRequests {

    companion object {

        /**
         * 1. 人脸识别接口多次失败次数接口
         */
        @NativeCoroutines
        suspend fun requestFaceRecognitionFailLimitAdd(publicInt: Int?) {
            val manager = BQNetworkManager
            val url = IdentificationApi.FaceRecognitionBaiduFailLimitAdd.value
            // A null publicInt is passed to the model unchanged.
            val requestMode = FaceRecognitionFailLimitModel(publicInt)
            try {
                // The client is closed once the response body has been read
                val temp = manager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(requestMode)
                    }.body<BQResponse<Int>>()
                }
                val code = temp.code
                if (code == 200) { // 成功
                    // Only code 200 counts as success. The returned count is read but not passed
                    // back, so the caller just gets Unit.
                    temp.data
                } else {
                    val errorMessage = ResponseMessageMapper.msgMapping(temp)
                    val rawMessage = ResponseMessageMapper.msgMapping(temp)
                    val payload = try {
                        // If encoding the request fails, the payload is left empty so the error
                        // can still be reported.
                        JsonHolder.json.encodeToString(FaceRecognitionFailLimitModel.serializer().nullable, requestMode)
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(code, errorMessage, RequestInfo(url, payload, rawMessage))
                }
            } catch (e: BQException) {  // 最终处理
                // A BQException thrown above must be rethrown here, before the generic catch, so
                // it keeps its server code instead of being rewrapped as 999.
                throw e
            } catch (e: Exception) {
                val payload = try {
                    JsonHolder.json.encodeToString(FaceRecognitionFailLimitModel.serializer().nullable, requestMode)
                } catch (ex: Exception) {
                    ""
                }
                // Any other failure, such as a transport or decoding error, becomes code 999, with
                // the exception message as the raw message.
                throw BQException(999, e.message, RequestInfo(url, payload, e.message ?: ""))
            }
        }

        /**
         * 1. 人脸识别接口多次失败次数接口
         */
        @NativeCoroutines
        suspend fun requestFaceRecognitionFailLimitCheck(publicInt: Int?): Boolean {
            val manager = BQNetworkManager
            val url = IdentificationApi.FaceRecognitionBaiduFailLimitCheck.value
            val requestMode = FaceRecognitionFailLimitModel(publicInt)
            try {
                // The client is closed once the response body has been read
                val temp = manager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(requestMode)
                    }.body<BQResponse<Boolean>>()
                }
                val code = temp.code
                if (code == 200) { // 成功
                    // Code 200 with a null data field is treated as false.
                    return temp.data == true
                } else {
                    val errorMessage = ResponseMessageMapper.msgMapping(temp)
                    val rawMessage = ResponseMessageMapper.msgMapping(temp)
                    val payload = try {
                        JsonHolder.json.encodeToString(FaceRecognitionFailLimitModel.serializer().nullable, requestMode)
                    } catch (e: Exception) {
                        ""
                    }
                    // Any code other than 200 throws, carrying the URL and the request body for
                    // diagnostics.
                    throw BQException(code, errorMessage, RequestInfo(url, payload, rawMessage))
                }
            } catch (e: BQException) {  // 最终处理
                throw e
            } catch (e: Exception) {
                val payload = try {
                    JsonHolder.json.encodeToString(FaceRecognitionFailLimitModel.serializer().nullable, requestMode)
                } catch (ex: Exception) {
                    ""
                }
                throw BQException(999, e.message, RequestInfo(url, payload, e.message ?: ""))
            }
        }
    }

}
