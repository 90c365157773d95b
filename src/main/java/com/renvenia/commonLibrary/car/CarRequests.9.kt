package com.renvenia.commonLibrary.car

import com.renvenia.common.UserIdentifier
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import app.network2.JsonHolder
import app.platform.SessionManager

class CarRequests {

    companion object {

        @NativeCoroutines
        suspend fun requestUnboundCar(vehicleId: String, plateNumber: String) {
            val requestModel = UnboundCarRequestModel().apply {
                this.vehicleId = vehicleId
                this.plateNumber = plateNumber
            }
            // Captains use their own untie endpoint, and every other user type uses the driver
            // one.
            val apiUrl = when (SessionManager.userIdentifier) {
                UserIdentifier.CAPTAIN -> CarApi.CarCaptainUntieVehicle.value
                else -> CarApi.DriverUntieVehicle.value
            }
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    val builder = HttpRequestBuilder()
                    builder.url(apiUrl)
                    val json = JsonHolder.json
                    val body = json.encodeToString(requestModel)
                    // The model's non-null fields are sent as query parameters
                    for ((key, value) in JsonHolder.json.parseToJsonElement(body).jsonObject) {
                        // Null fields are left out. Strings go unquoted, and other values are sent
                        // as their JSON text.
                        if (value !is JsonNull) {
                            builder.parameter(
                                key,
                                if (value is JsonPrimitive && value.isString) value.content else value.toString()
                            )
                        }
                    }
                    builder.method = HttpMethod.Get
                    HttpStatement(builder, client).execute()
                }
                val result = response.call.body<BQResponse<String>>()
                // The server reports failure in the body's code, so any value other than 200
                // throws even when the HTTP call itself succeeded.
                if (result.code != 200) {
                    // If the model cannot be encoded, the error carries an empty request string.
                    val requestJson = try {
                        if ((requestModel as Any) is String) {
                            requestModel as String
                        } else {
                            JsonHolder.json.encodeToString<UnboundCarRequestModel?>(requestModel)
                        }
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(result.code, result.msgMapping(), RequestInfo(apiUrl, requestJson, result.msgMapping()))
                }
            } catch (e: BQException) {
                // Rethrown as is so the general catch below does not wrap a server-reported error
                // a second time under code 999.
                throw e
            } catch (e: Exception) {
                val requestJson = try {
                    if ((requestModel as Any) is String) {
                        requestModel as String
                    } else {
                        JsonHolder.json.encodeToString<UnboundCarRequestModel?>(requestModel)
                    }
                } catch (ignored: Exception) {
                    ""
                }
                // Any other failure, such as a network or parsing error, surfaces as code 999
                // carrying the exception message.
                throw BQException(999, e.message, RequestInfo(apiUrl, requestJson, e.message ?: ""))
            }
        }
    }
}
