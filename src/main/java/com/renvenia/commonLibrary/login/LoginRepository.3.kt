package com.renvenia.commonLibrary.login

import com.renvenia.common.UserIdentifier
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
import kotlinx.serialization.encodeToString
import app.network2.JsonHolder
import app.platform.SessionManager

class LoginRepository {

    companion object {

        @NativeCoroutines
        suspend fun requestDriverLoginWithPassword(
            userName: String,
            password: String,
            params: Map<String, String>,
            rememberMe: Boolean?,
            verifyCode: String?
        ) {
            val body = AccessRequestModel(userName, password, params,  rememberMe, verifyCode)

            // The endpoint follows the session's current identifier; each of the three roles has
            // its own login path.
            var requestUrl = when (SessionManager.userIdentifier) {
                UserIdentifier.DRIVER -> LoginApi.LoginDriver.value
                UserIdentifier.CAPTAIN -> LoginApi.LoginCarCaptain.value
                UserIdentifier.AGENT -> LoginApi.LoginAgent.value
            }
            // The request body is only serialized when a failure has to be reported
            val bodyString by lazy {
                // If serialization fails, an empty body string is reported so the original error
                // still surfaces.
                try {
                    val rawBody: Any = body
                    if (rawBody is String) {
                        rawBody
                    } else {
                        JsonHolder.json.encodeToString<AccessRequestModel?>(body)
                    }
                } catch (e: Exception){
                    ""
                }
            }

            val accessModel = try {
                // Each call builds its own client, and `use` closes it once the response is
                // decoded.
                val response: BQResponse<AccessModel?> = BQNetworkManager.createClient().use { client ->
                    client.post(requestUrl) {
                        contentType(ContentType.Application.Json)
                        setBody(body)
                    }.body<BQResponse<AccessModel?>>()
                }

                // Only code 200 counts as success. The data may still be null and is passed on
                // unchanged.
                if (response.code == 200) {
                    response.data
                } else {
                    throw BQException(response.code,
                        response.msgMapping(),
                        RequestInfo(requestUrl, bodyString, response.msgMapping()))
                }

            } catch (e: BQException) {
                // Rethrown as is, so the generic catch below does not rewrap it with code 999.
                throw e
            } catch (e: Exception) {
                // Any other failure, such as transport or decoding, becomes code 999 with the
                // exception message, or an empty message when it has none.
                throw BQException(999, e.message, RequestInfo(requestUrl, bodyString, e.message?:""))
            }
            saveLoginAccess(accessModel)
        }
    }

}
