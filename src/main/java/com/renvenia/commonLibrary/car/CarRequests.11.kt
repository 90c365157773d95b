package com.renvenia.commonLibrary.car

import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.ResponseMessageMapper
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import app.network2.JsonHolder

class CarRequests {
    companion object {
        /**
         * Requests the car captain info for a vehicle.
         * Throws [BQException] when the response code is not 200 or the request fails.
         */
        @NativeCoroutines
        suspend fun requestVehicleCarCaptainInfo(plateNumber: String): CarCaptainInfo? {
            val request: CarCaptainRequest = CarCaptainRequest(plateNumber = plateNumber)
            val urlString = CarApi.vehicleSearchCarCaptain.value
            // Used only for error reports. An encoding failure yields an empty string instead of
            // hiding the original error.
            fun requestConvertToJsonString(): String {
                return try {
                    JsonHolder.json.encodeToString<CarCaptainRequest?>(request)
                } catch (e: Exception) {
                    ""
                }
            }
            try {
                // The client is closed once the response arrives; the body is read afterwards.
                val response = BQNetworkManager.createClient().use { client ->
                    client.get(urlString = urlString) {
                        // Every non-null field of the request becomes a query parameter.
                        val jsonElement = JsonHolder.json.parseToJsonElement(JsonHolder.json.encodeToString(request)).jsonObject
                        jsonElement.forEach { (key, value) ->
                            if (value !is JsonNull) {
                                // String values are sent by their content, so "A1" becomes A1
                                // rather than "A1". Numbers, booleans and nested objects go in as
                                // their JSON text.
                                parameter(key, if (value is JsonPrimitive && value.isString) {
                                    value.content
                                } else {
                                    "$value"
                                })
                            }
                        }
                    }
                }.body<BQResponse<CarCaptainInfo>>()
                // Only code 200 counts as success. A null data field is returned as null.
                if (response.code == 200) {
                    return response.data
                } else {
                    throw BQException(
                        response.code,
                        ResponseMessageMapper.msgMapping(response),
                        RequestInfo(
                            urlString,
                            requestConvertToJsonString(),
                            ResponseMessageMapper.msgMapping(response)
                        )
                    )
                }
            } catch (e: BQException) {
                // Rethrown unchanged so the response code and mapped message built above are not
                // replaced by code 999.
                throw e
            } catch (e: Exception) {
                // Any other failure, such as a network or decoding error, is reported as code 999.
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(urlString, requestConvertToJsonString(), e.message ?: "")
                )
            }
        }
    }
}
