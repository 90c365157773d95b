package com.renvenia.commonLibrary.login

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
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use

import kotlinx.serialization.encodeToString

import app.network2.JsonHolder

/**
 * Captcha check calls. Each call opens its own client and closes it, and every failure reaches the
 * caller as BQException.
 */
class LoginRepository {
    companion object {
        @NativeCoroutines
        suspend fun requestMessageCaptchaCheck(phone: String, captchaCode: String): Boolean {
            val manager = BQNetworkManager
            // Both values go in the query string, so this POST sends no body.
            val url = LoginApi.CaptchaCheck.value + "?captchaCode=" + captchaCode + "&phone=" + phone
            try {
                // The response body is read before the client is closed.
                val response: BQResponse<Boolean> = manager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                    }.body()
                }
                // This checks the code inside the response body, not the HTTP status.
                if (response.code != 200) {
                    val msg = msgMapping(response)
                    var requestBody = ""
                    try {
                        // A null model encodes as the JSON literal null, which matches the empty
                        // body actually sent.
                        requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                        // The request body is only diagnostic information.
                    }
                    throw BQException(response.code, msg, RequestInfo(url, requestBody, msgMapping(response)))
                }
                // A missing data field counts as a failed check.
                return response.data ?: false
            } catch (error: BQException) {
                throw error
            } catch (error: Exception) {
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                    // The request body is only diagnostic information.
                }
                // Transport and parsing failures all become code 999, keeping the original
                // message.
                throw BQException(999, error.message, RequestInfo(url, requestBody, error.message ?: ""))
            }
        }

        @NativeCoroutines
        suspend fun requestMessageCaptchaCheckWithAuth(phone: String, captchaCode: String): Int {
            val manager = BQNetworkManager
            val url = LoginApi.CaptchaCheckWithAuth.value + "?captchaCode=" + captchaCode + "&phone=" + phone
            try {
                // The client is closed before the response body is read.
                val httpResponse = manager.createClient().use { client ->
                    client.get(url)
                }
                val response: BQResponse<Int> = httpResponse.body()
                if (response.code != 200) {
                    val msg = msgMapping(response)
                    var requestBody = ""
                    try {
                        requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                        // The request body is only diagnostic information.
                    }
                    throw BQException(response.code, msg, RequestInfo(url, requestBody, msgMapping(response)))
                }
                // A missing data field yields 0.
                return response.data ?: 0
            } catch (error: BQException) {
                throw error
            } catch (error: Exception) {
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                    // The request body is only diagnostic information.
                }
                throw BQException(999, error.message, RequestInfo(url, requestBody, error.message ?: ""))
            }
        }
    }
}
