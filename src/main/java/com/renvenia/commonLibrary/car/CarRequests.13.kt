package com.renvenia.commonLibrary.car

import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.ResponseMessageMapper
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import app.network2.JsonHolder
import kotlinx.serialization.encodeToString

/**
 * Each request opens its own client, and every failure reaches the caller as BQException.
 */
class CarRequests {
    companion object {

        /**
         * Completes normally only on code 200; every failure surfaces as BQException.
         */
        @NativeCoroutines
        suspend fun requestVehicleModify(requestModel: RequestVehicleModify) {
            val urlString = CarApi.VehicleModify.value
            try {
                // The client is closed once the response body has been read
                val result: BQResponse<Int> = BQNetworkManager.createClient().use { client ->
                    client.put(urlString) {
                        contentType(ContentType.Application.Json)
                        setBody(requestModel)
                    }.body()
                }
                when (result.code) {
                    200 -> {
                        // Only the code decides success; the returned Int is not used.
                        result.data
                    }

                    else -> {
                        val msg = ResponseMessageMapper.msgMapping(result)
                        throw BQException(
                            result.code, msg, RequestInfo(
                                urlString,
                                try {
                                    // If serializing the request fails here, an empty string is
                                    // logged instead so the server error still reaches the caller.
                                    JsonHolder.json.encodeToString<RequestVehicleModify?>(requestModel)
                                } catch (e: Exception) {
                                    ""
                                },
                                ResponseMessageMapper.msgMapping(result)
                            )
                        )
                    }
                }
                return
            } catch (e: BQException) {
                // A non-200 BQException is thrown inside the try, so it is rethrown as is;
                // otherwise the catch below would wrap it again with code 999.
                throw e
            } catch (e: Exception) {
                // Any other failure, such as transport or body decoding, becomes a BQException
                // with code 999 and the message as both message and request detail.
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        urlString, try {
                            JsonHolder.json.encodeToString<RequestVehicleModify?>(requestModel)
                        } catch (e: Exception) {
                            ""
                        }, e.message ?: ""
                    )
                )
            }
        }

        @NativeCoroutines
        suspend fun requestVehiclePanelLength(panel: String): List<VehicleBoardModel> {
            val urlString = CarApi.VehiclePanelLengthLength.value + "?panel=$panel"
            try {
                // The client is closed as soon as the response has arrived
                val response = BQNetworkManager.createClient().use { client ->
                    client.get(urlString)
                }
                val result: BQResponse<List<VehicleBoardModel>> = response.body()
                val data = when (result.code) {
                    200 -> {
                        // A 200 with null data counts as no panels and yields an empty list, not
                        // an error.
                        result.data ?: emptyList()
                    }

                    else -> {
                        throw BQException(
                            result.code,
                            ResponseMessageMapper.msgMapping(result),
                            RequestInfo(
                                urlString,
                                try {
                                    // A GET has no body, so null is recorded as the request
                                    // payload.
                                    JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                                } catch (e: Exception) {
                                    ""
                                },
                                ResponseMessageMapper.msgMapping(result)
                            )
                        )
                    }
                }
                return data
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        urlString, try {
                            JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                        } catch (e: Exception) {
                            ""
                        }, e.message ?: ""
                    )
                )
            }
        }

    }
}
