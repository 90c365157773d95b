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

class IdentificationRequests {

    companion object {

        @NativeCoroutines
        suspend fun requestFaceRecognitionNuLoginFailLimitAdd(username: String?, password: String?, eventId: Int?) {
            val path = IdentificationApi.FaceRecognitionBaiduNuLoginFailLimitAdd.value
            val request = FaceRecognitionNuLoginFailLimitModel(username, password, eventId)
            try {
                // The body is read inside use, so it is decoded before the client is closed.
                val response = BQNetworkManager.createClient().use { client ->
                    client.post(path) {
                        contentType(ContentType.Application.Json)
                        setBody(request)
                    }.body<BQResponse<Int>>()
                }
                // Only code 200 counts as success. Any other code becomes a BQException carrying
                // the server code.
                if (response.code == 200) {
                    response.data
                    return
                }
                val code = response.code
                val message = response.msgMapping()
                val reason = response.msgMapping()
                // The request is serialized only for the error report. If encoding fails, an empty
                // string is used so the original error is still thrown.
                val parameters = try {
                    JsonHolder.json.encodeToString<FaceRecognitionNuLoginFailLimitModel?>(request)
                } catch (e: Exception) {
                    ""
                }
                throw BQException(code, message, RequestInfo(path, parameters, reason))
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                // Any other failure is reported with code 999
                val reason = e.message ?: ""
                val parameters = try {
                    JsonHolder.json.encodeToString<FaceRecognitionNuLoginFailLimitModel?>(request)
                } catch (e: Exception) {
                    ""
                }
                throw BQException(999, e.message, RequestInfo(path, parameters, reason))
            }
        }
    }

}
