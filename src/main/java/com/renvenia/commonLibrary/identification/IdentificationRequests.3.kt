package com.renvenia.commonLibrary.identification

import com.renvenia.common.UserIdentifier
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.ResponseMessageMapper
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.builtins.nullable
import app.network2.JsonHolder
import app.platform.SessionManager

class IdentificationRequests {

    companion object {

        @NativeCoroutines
        suspend fun requestDeleteAccountByPhone(
            phone: String
        ) {
            val requestModel = DeleteAccountByPhoneRequestModel(phone)
            // Only agent sessions use the agent endpoint; every other identifier falls through to
            // the driver endpoint.
            val urlString = when (SessionManager.userIdentifier) {
                UserIdentifier.AGENT -> IdentificationApi.AgentUpdateNewPhone.value
                else -> IdentificationApi.DriverUpdateNewPhone.value
            }
            try {
                // A fresh client is created per call, and `use` closes it whether the request
                // succeeds or throws.
                val response = BQNetworkManager.createClient().use { client ->
                    client.put(urlString) {
                        contentType(ContentType.Application.Json)
                        setBody(requestModel)
                    }.body<BQResponse<String>>()
                }
                // Success means the code in the response body is exactly 200; any other value,
                // including other 2xx codes, becomes a BQException.
                if (response.code != 200) {
                    val code = response.code
                    val message = ResponseMessageMapper.msgMapping(response)
                    val detail = ResponseMessageMapper.msgMapping(response)
                    var bodyString = ""
                    try {
                        // The request body is only attached to the error report, so a
                        // serialization failure is ignored and an empty string is sent instead.
                        bodyString = JsonHolder.json.encodeToString(
                            DeleteAccountByPhoneRequestModel.serializer().nullable,
                            requestModel
                        )
                    } catch (e: Exception) {
                    }
                    throw BQException(code, message, RequestInfo(urlString, bodyString, detail))
                }
                response.data
            } catch (e: BQException) {
                // Rethrown as is so that the error built for a non-200 code keeps its own code and
                // is not rewrapped with 999 by the generic handler below.
                throw e
            } catch (e: Exception) {
                // Any other failure is reported with the generic code 999
                val message = e.message ?: ""
                var bodyString = ""
                try {
                    bodyString = JsonHolder.json.encodeToString(
                        DeleteAccountByPhoneRequestModel.serializer().nullable,
                        requestModel
                    )
                } catch (e2: Exception) {
                }
                throw BQException(999, e.message, RequestInfo(urlString, bodyString, message))
            }
        }

    }

}
