package com.renvenia.commonLibrary.identification

import app.network2.JsonHolder
import app.platform.SessionManager
import com.renvenia.common.IdentityType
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
import kotlinx.serialization.builtins.nullable

class IdentificationRequests {
    companion object {

        /**
         * Fetches the captain certificate data for the current user type.
         * Any request or business error ends in null.
         */
        @NativeCoroutines
        suspend fun requestCaptainCertificateData(): CaptainCertificateModel? {
            // The when is exhaustive over IdentityType, so a new identity type will not compile
            // until it is given an endpoint.
            val requestURL = when (SessionManager.userType) {
                IdentityType.BUSINESS -> IdentificationApi.CarCaptainEnterpriseIdCard.value
                IdentityType.PERSONAL -> IdentificationApi.CarCaptainIdCard.value
            }

            return try {
                // The client is closed once the response has been received, before the body is read.
                val response: BQResponse<CaptainCertificateModel> = BQNetworkManager.createClient().use { client ->
                    client.get(requestURL)
                }.body()

                // Only code 200 yields data, and that data can itself be null.
                if (response.code == 200) {
                    response.data
                } else {
                    // A GET has no body, so the request info records the JSON encoding of null, or
                    // "" if encoding fails.
                    val requestData = try {
                        JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                    } catch (_: Exception) {
                        ""
                    }
                    // This exception is caught by the BQException handler below, so a non-200 code
                    // also ends in null rather than reaching the caller.
                    throw BQException(
                        response.code,
                        response.msgMapping(),
                        RequestInfo(
                            requestURL,
                            requestData,
                            response.msgMapping()
                        )
                    )
                }

            } catch (_: BQException) {
               return null

            } catch (e: Exception) {
                // Network, client and body-decoding failures also end in null, using code 999
                // since no server code exists.
                val requestData = try {
                    JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                } catch (_: Exception) {
                    ""
                }
                val bizError = BQException(
                    999,
                    e.message,
                    RequestInfo(
                        requestURL,
                        requestData,
                        e.message ?: ""
                    )
                )
               return null
            }

        }
    }
}
