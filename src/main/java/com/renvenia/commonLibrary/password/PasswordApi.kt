/*
 * Sends two password-related backend requests built from the current session: one posts a new
 * password, the other fetches a password config for the session's uid. Each call opens its own
 * network client and closes it with use. A response code of exactly 200 counts as success. Any
 * other code becomes a BQException that carries the URL, the serialized request and the mapped
 * message. Any other exception, such as a network or decoding failure, is rethrown as a
 * BQException with code 999.
 */
package com.renvenia.commonLibrary.password

import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.login.LoginApi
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
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import app.network2.JsonHolder
import app.platform.SessionManager

class PasswordApi {
    companion object {
        @NativeCoroutines
        suspend fun requestChangePassword(code: String) {
            // Each identifier other than DRIVER and CAPTAIN falls back to "2", the same code as
            // AGENT, so DRIVER sends "4" and any unmatched identifier sends "2".
            val userTypeStr = when (SessionManager.userIdentifier) {
                UserIdentifier.AGENT -> "2"
                UserIdentifier.DRIVER -> "4"
                UserIdentifier.CAPTAIN -> "5"
                else -> "2"
            }

            // A missing uid or user name is sent as an empty string rather than stopping the
            // request.
            val requestBody = ChangePasswordRequestModel(
                uid = SessionManager.getUid() ?: "",
                userName = SessionManager.getUserName() ?: "",
                uidType = userTypeStr,
                password = code
            )

            val url = LoginApi.ThirdPayPasswordConfig.value
            var requestString = ""
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(requestBody)
                    }.body<BQResponse<String>>()
                }
                // Only code 200 succeeds, so a code such as 201 is still treated as an error.
                if (response.code == 200) {
                    return
                }
                val responseCode = response.code
                val message = response.msgMapping()
                val errorMessage = response.msgMapping()
                var failedRequestString = ""
                // If serialization fails, the request text stays empty and the BQException below
                // is still thrown.
                try {
                    failedRequestString = JsonHolder.json.encodeToString<ChangePasswordRequestModel?>(requestBody)
                } catch (e: Exception) {
                }
                throw BQException(responseCode, message, RequestInfo(url, failedRequestString, errorMessage))
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                // Any other failure is reported as a BQException with code 999
                val errorMessage = e.message ?: ""
                try {
                    requestString = JsonHolder.json.encodeToString<ChangePasswordRequestModel?>(requestBody)
                } catch (e2: Exception) {
                }
                throw BQException(999, e.message, RequestInfo(url, requestString, errorMessage))
            }
        }

        @NativeCoroutines
        suspend fun requestPasswordConfig(): PasswordConfigModel? {
            // The uid is appended directly to the base URL; if getUid() returns null, Kotlin
            // string concatenation adds the text "null".
            val url = LoginApi.ThirdPayPasswordConfigJoint.value + SessionManager.getUid()
            var requestString = ""
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.get(url)
                }.body<BQResponse<PasswordConfigModel>>()
                if (response.code == 200) {
                    // The data can be null even when the code is 200, which is why the return type
                    // is nullable.
                    return response.data
                }
                val responseCode = response.code
                val message = response.msgMapping()
                val errorMessage = response.msgMapping()
                var failedRequestString = ""
                try {
                    // A GET has no body, so a null EmptyRequestModel is encoded as the request
                    // text for the error record.
                    failedRequestString = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                }
                throw BQException(responseCode, message, RequestInfo(url, failedRequestString, errorMessage))
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                // Any other failure is reported as a BQException with code 999
                val errorMessage = e.message ?: ""
                try {
                    requestString = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e2: Exception) {
                }
                throw BQException(999, e.message, RequestInfo(url, requestString, errorMessage))
            }
        }
    }
}
