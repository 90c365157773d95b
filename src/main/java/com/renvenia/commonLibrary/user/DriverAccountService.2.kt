package com.renvenia.commonLibrary.user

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

class DriverAccountService {

    companion object {

        /**
         * 绑定 Apple 账号
         */
        @NativeCoroutines
        suspend fun requestAppleBind(code: String) {
            val url = UserApi.AppAppleBind.value
            val body = WechatBindRequestModel(code)
            try {
                // A new client is created for each call, and `use` closes it once the response
                // body has been read, even if reading fails.
                val response = BQNetworkManager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(body)
                    }.body<BQResponse<String>>()
                }
                // Only code 200 counts as success, even when the HTTP request itself completed.
                if (response.code == 200) {
                    response.data
                } else {
                    // The request body is only attached for diagnostics, so encoding failures are ignored
                    var bodyJson = ""
                    try {
                        bodyJson = JsonHolder.json.encodeToString<WechatBindRequestModel?>(body)
                    } catch (e: Exception) {
                    }
                    throw BQException(
                        response.code,
                        response.msgMapping(),
                        RequestInfo(url, bodyJson, response.msgMapping())
                    )
                }
            } catch (e: BQException) {
                // Server errors thrown above are rethrown unchanged here; otherwise the generic
                // catch below would replace their server code with 999.
                throw e
            } catch (e: Exception) {
                // The exception message may be null, so it falls back to an empty string in the
                // request info.
                val errorMessage = e.message ?: ""
                var bodyJson = ""
                try {
                    bodyJson = JsonHolder.json.encodeToString<WechatBindRequestModel?>(body)
                } catch (encodeError: Exception) {
                }
                // Any other failure, such as a transport error or an unreadable response body, is
                // reported with code 999 and the exception's own message.
                throw BQException(999, e.message, RequestInfo(url, bodyJson, errorMessage))
            }
            // User info is refreshed only after a 200 response, because every other path throws
            // before reaching this line.
            requestUserInfo()
        }

        /**
         * 解除 Apple 绑定
         */
        @NativeCoroutines
        suspend fun requestAppleUnBind(phone: String, code: String) {
            val url = UserApi.AppAppleUnbind.value
            val body = WechatUnbindRequestModel(phone, code)
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(body)
                    }.body<BQResponse<String>>()
                }
                if (response.code == 200) {
                    response.data
                } else {
                    // The request body is only attached for diagnostics, so encoding failures are ignored
                    var bodyJson = ""
                    try {
                        bodyJson = JsonHolder.json.encodeToString<WechatUnbindRequestModel?>(body)
                    } catch (e: Exception) {
                    }
                    throw BQException(
                        response.code,
                        response.msgMapping(),
                        RequestInfo(url, bodyJson, response.msgMapping())
                    )
                }
            } catch (e: BQException) {
                // Rethrown as-is so the server's code is kept rather than being replaced with 999.
                throw e
            } catch (e: Exception) {
                val errorMessage = e.message ?: ""
                var bodyJson = ""
                try {
                    bodyJson = JsonHolder.json.encodeToString<WechatUnbindRequestModel?>(body)
                } catch (encodeError: Exception) {
                }
                throw BQException(999, e.message, RequestInfo(url, bodyJson, errorMessage))
            }
            // Reached only on code 200, so user info is never refreshed after a failed unbind.
            requestUserInfo()
        }
    }
}
