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
import io.ktor.client.request.put
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.builtins.nullable
import app.network2.JsonHolder
import app.platform.SessionManager

class DriverAccountService {
    companion object {

        // Deactivates the account of the current user role; failures surface as BQException.
        @NativeCoroutines
        suspend fun requestDeactivate() {
            // This when has no else, so a new UserIdentifier value needs its own endpoint here.
            val userApiAddress = when (SessionManager.userIdentifier) {
                UserIdentifier.DRIVER -> UserApi.DriverDeactivate.value
                UserIdentifier.CAPTAIN -> UserApi.CarCaptainDeactivate.value
                UserIdentifier.AGENT -> UserApi.AgentDeactivate.value
            }
            try {
                // The body is read inside use, before the client is closed.
                val response = BQNetworkManager.createClient().use { client ->
                    client.put(userApiAddress) {
                        contentType(ContentType.Application.Json)
                    }.body<BQResponse<String>>()
                }
                val requestErrorCode = response.code
                when (requestErrorCode) {
                    // Success is judged by the code field in the response body; any other code
                    // becomes a BQException.
                    200 -> {
                        return
                    }

                    else -> {
                        val msg = msgMapping(response)
                        val responseMsg = msgMapping(response)
                        var requestBody = ""
                        try {
                            // The PUT has no body, so null is encoded only to fill RequestInfo.
                            requestBody = JsonHolder.json.encodeToString(
                                EmptyRequestModel.serializer().nullable, null
                            )
                        } catch (e: Exception) {
                            // an unencodable body is reported as empty
                        }
                        throw BQException(
                            requestErrorCode,
                            msg,
                            RequestInfo(
                                userApiAddress,
                                requestBody,
                                responseMsg
                            )
                        )
                    }
                }
            } catch (e: BQException) {
                // The throw for a non-200 code is inside this try, so it is rethrown as is;
                // otherwise the catch below would rewrap it as 999.
                throw e
            } catch (e: Exception) {
                val exceptionMessage = e.message
                val responseMsg = e.message ?: ""
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString(
                        EmptyRequestModel.serializer().nullable, null
                    )
                } catch (encodeError: Exception) {
                    // an unencodable body is reported as empty
                }
                // Transport, parsing and other failures have no server code and are reported as
                // 999; the message may be null, while responseMsg falls back to "".
                throw BQException(
                    999,
                    exceptionMessage,
                    RequestInfo(
                        userApiAddress,
                        requestBody,
                        responseMsg
                    )
                )
            }
        }
    }
}
