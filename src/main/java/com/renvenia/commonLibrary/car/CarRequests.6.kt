package com.renvenia.commonLibrary.car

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

class CarRequests {
    companion object {
        /**
         * Fetches the default vehicle for an order type, returning data on code 200 and otherwise
         * always throwing BQException.
         */
        @NativeCoroutines
        suspend fun requestDefaultCarIgnoreCheck(orderType: Int): CarManagerModel? {

            val requestUrl = CarApi.DriverDefaultVehicleIgnoreCheck.value  + "?orderType=$orderType"
            var requestBody = ""

            try {
                // The client is closed before the already received body is decoded
                val response: io.ktor.client.statement.HttpResponse = BQNetworkManager.createClient().use { it.get(requestUrl) }
                val s = response.body<BQResponse<CarManagerModel>>()
                // Only code 200 counts as success; its data may still be null and is returned as
                // is.
                if (s.code == 200) {
                    return s.data
                } else {

                    try {
                        // A GET has no body, so a null model is recorded for error reporting; an
                        // encoding failure leaves requestBody empty.
                        requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                    }

                    throw BQException(
                        s.code,
                        msgMapping(s),
                        RequestInfo(
                            requestUrl,
                            requestBody,
                            msgMapping(s)
                        )
                    )
                }

            } catch (e: BQException) {
                // This catch must stay before the generic one, so a server error thrown above
                // keeps its own code instead of being rewrapped as 999.
                throw e
            } catch (e: Exception) {

                try {
                    requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                }

                // Code 999 marks any failure other than a non-200 server code, such as transport
                // or body decoding; the message may be null.
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        requestUrl,
                        requestBody,
                        e.message ?: ""
                    )
                )
            }
        }

        /**
         * Fetches the default trailer for a vehicle and order, with the same success and error
         * rules as requestDefaultCarIgnoreCheck.
         */
        @NativeCoroutines
        suspend fun requestDefaultTrailerIgnoreCheck(vehicleId: String, orderId: String): TrainerModel? {

            val requestUrl = CarApi.TrailerDriverDefault.value + "?vehicleId=$vehicleId&orderId=$orderId"
            var requestBody = ""

            try {
                // The client is closed before the already received body is decoded
                val response: io.ktor.client.statement.HttpResponse = BQNetworkManager.createClient().use { it.get(requestUrl) }
                val s = response.body<BQResponse<TrainerModel>>()
                if (s.code == 200) {
                    return s.data
                } else {

                    try {
                        requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                    }

                    throw BQException(
                        s.code,
                        msgMapping(s),
                        RequestInfo(
                            requestUrl,
                            requestBody,
                            msgMapping(s)
                        )
                    )
                }

            } catch (e: BQException) {
                // This catch must precede the generic one so the server's code survives instead of
                // becoming 999.
                throw e
            } catch (e: Exception) {

                try {
                    requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                }

                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        requestUrl,
                        requestBody,
                        e.message ?: ""
                    )
                )
            }
        }

    }
}
