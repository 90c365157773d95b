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
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.utils.io.core.use
import kotlinx.serialization.builtins.nullable
import app.network2.JsonHolder
import app.platform.SessionManager

class DriverAccountService {

    companion object {

        // Validity check for the signed-in user's role. It picks the matching validity
        // endpoint, sends a GET request, and throws a BQException when the response code
        // is not 200 or the request fails.
        @NativeCoroutines
        suspend fun requestValidStatus() {
            // There is no else branch, so each new UserIdentifier value needs its own endpoint
            // here.
            val fullUrl = when (SessionManager.userIdentifier) {
                UserIdentifier.DRIVER -> UserApi.DriverValid.value
                UserIdentifier.CAPTAIN -> UserApi.CarCaptainValid.value
                UserIdentifier.AGENT -> UserApi.AgentValid.value
            }
            // fullUrl is resolved outside the try so the catch can still put it in RequestInfo.
            try {
                val client = BQNetworkManager.createClient()
                // The client is closed once the response has arrived; the body is read afterwards.
                val res = client.use { httpClient ->
                    httpClient.request {
                        url(fullUrl)
                        method = HttpMethod.Get
                    }
                }
                val response = res.body<BQResponse<Int>>()
                // Only the response code matters here; the Int payload is never read.
                if (response.code == 200) {
                    return
                } else {
                    val message = msgMapping(response)
                    throw BQException(
                        response.code, message, RequestInfo(
                            fullUrl,
                            try {
                                // A GET has no body, so a null EmptyRequestModel is recorded. If
                                // encoding throws, an empty string is recorded instead.
                                JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                            } catch (e: Exception) {
                                ""
                            },
                            msgMapping(response)
                        )
                    )
                }
            } catch (e: Exception) {
                // The BQException thrown for a non-200 code lands in this same catch, so it is
                // rethrown unchanged to keep its real code instead of becoming 999.
                if(e is BQException){
                    throw e
                }else{
                    // Every other failure, such as transport or body decoding, is reported with
                    // code 999 and the exception message.
                    throw BQException(
                        999, e.message, RequestInfo(
                            fullUrl,
                            try {
                                JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                            } catch (e: Exception) {
                                ""
                            },
                            e.message ?: ""
                        )
                    )
                }
            }
        }
    }
}
