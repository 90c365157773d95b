package com.renvenia.commonLibrary.user

import com.renvenia.common.UserIdentifier
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.utils.io.core.use
import app.network2.JsonHolder
import kotlinx.serialization.encodeToString
import app.platform.SessionManager

class DriverAccountService {

    companion object {

        // Requests the current user's role list: picks the endpoint for the session's identifier,
        // fetches it, and returns the list, or throws a BQException on failure.
        @NativeCoroutines
        suspend fun requestRoleList(): List<UserIdentifierRoleModel> {

            // Used as an expression, this when must cover every identifier, so a new one needs its
            // own endpoint here.
            val url = when (SessionManager.getUserIdentifier()) {
                UserIdentifier.DRIVER -> {
                    UserApi.DriverRoleList.value
                }
                UserIdentifier.CAPTAIN -> {
                    UserApi.CarCaptainRoleList.value
                }
                UserIdentifier.AGENT -> {
                    UserApi.AgentRoleList.value
                }
            }
            val res: UserIdentifierRoleListModel? = try {
                // The client is closed once the response has been received; the body is read afterwards.
                val response = BQNetworkManager.createClient().use { client ->
                    client.get(url)
                }
                val body = response.body<BQResponse<UserIdentifierRoleListModel>>()
                // Only a body code of 200 counts as success, whatever the HTTP status was.
                if (body.code == 200) {
                    body.data
                } else {
                    val code = body.code
                    val message = body.msgMapping()
                    val detail = body.msgMapping()
                    var params = ""
                    try {
                        // The request has no body, so the reported params encode null; if encoding
                        // fails, params stays empty.
                        params = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                    }
                    throw BQException(code, message, RequestInfo(url, params, detail))
                }
            } catch (e: BQException) {
                // Rethrown as is so that a server-reported error keeps its own code instead of
                // being rewrapped as 999 below.
                throw e
            } catch (e: Exception) {
                // Any other failure is reported with the generic error code 999.
                val message = e.message
                // The message may stay null, but the detail falls back to an empty string.
                val detail = e.message ?: ""
                var params = ""
                try {
                    params = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                }
                throw BQException(999, message, RequestInfo(url, params, detail))
            }

            // A successful response with no data or no list yields an empty list rather than an
            // error.
            var list: List<UserIdentifierRoleModel> = res?.list ?: emptyList()

            return list
        }

    }
}
