package com.renvenia.commonLibrary.user

import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.login.AccessModel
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
import app.network2.AppPreferences
import app.network2.JsonHolder
import app.platform.SessionManager

class DriverAccountService {
    companion object {
        // Sends the role-change request for the current user's identifier and stores the
        // returned access data together with the new identifier.
        @NativeCoroutines
        suspend fun requestChangeRole(role: UserIdentifierRoleModel) {
            val request = ChangeUserIdentifierRoleRequestModel(role.userId)
            // The endpoint follows the identifier held before the change, not the requested role.
            val url = when (SessionManager.userIdentifier) {
                UserIdentifier.DRIVER -> UserApi.DriverRoleChange.value
                UserIdentifier.CAPTAIN -> UserApi.CarCaptainRoleChange.value
                UserIdentifier.AGENT -> UserApi.AgentRoleChange.value
            }

            val accessData = try {
                // The client is closed after each call.
                val response = BQNetworkManager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(request)
                    }.body<BQResponse<AccessModel>>()
                }
                if (response.code != 200) {
                    val code = response.code
                    val message = msgMapping(response)
                    val detail = msgMapping(response)
                    var body = ""
                    // Encoding failure is ignored so the exception is still thrown, with an empty
                    // body.
                    try {
                        body = JsonHolder.json.encodeToString<ChangeUserIdentifierRoleRequestModel?>(request)
                    } catch (e: Exception) {
                    }
                    throw BQException(code, message, RequestInfo(url, body, detail))
                }
                response.data
            } catch (e: BQException) {
                // Rethrown unchanged so the non-200 error above keeps its server code instead of
                // being rewrapped as 999.
                throw e
            } catch (e: Exception) {
                val message = e.message
                val detail = e.message ?: ""
                var body = ""
                try {
                    body = JsonHolder.json.encodeToString<ChangeUserIdentifierRoleRequestModel?>(request)
                } catch (ignored: Exception) {
                }
                throw BQException(999, message, RequestInfo(url, body, detail))
            }

            // Reached only on success, so a failed request leaves stored data and session
            // untouched; clearing runs before the new identifier and access data are set.
            AppPreferences.removeAllData()
            // Any uidType other than 4 or 3, including unknown values, falls back to DRIVER.
            SessionManager.userIdentifier = when (role.uidType) {
                4 -> UserIdentifier.CAPTAIN
                3 -> UserIdentifier.AGENT
                else -> UserIdentifier.DRIVER
            }
            SessionManager.accessData = accessData
        }
    }
}
