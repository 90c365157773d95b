package com.renvenia.commonLibrary.car

import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.ResponseMessageMapper
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import app.network2.JsonHolder

// Network request for Car Manager Module
class CarRequests {
    companion object {
        @NativeCoroutines
        suspend fun requestDJDCheckPayee(transportOrderId: String): CarCaptainPayeeModel? {
            // The id is appended as a path segment without URL encoding.
            var urlString = CarApi.TransportOrderPayee.value + "/" + transportOrderId
            try {
                val client = BQNetworkManager.createClient()
                // The client is created for this one request and closed by use afterwards.
                val res = client.use { it.get(urlString) }
                val bqRes = res.body<BQResponse<CarCaptainPayeeModel>>()
                // Success is judged by the code inside the response envelope, not the HTTP status;
                // a 200 with no data still returns null.
                if (bqRes.code == 200) {
                    return bqRes.data
                } else {
                    var requestBody = ""
                    try {
                        // A GET sends no body, so the logged request body is the JSON form of
                        // null.
                        requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (ignored: Exception) {
                        // Fall back to an empty body when serialization fails.
                    }
                    throw BQException(
                        bqRes.code,
                        ResponseMessageMapper.msgMapping(bqRes),
                        RequestInfo(
                            urlString,
                            requestBody,
                            ResponseMessageMapper.msgMapping(bqRes)
                        )
                    )
                }
            } catch (e: BQException) {
                // Rethrown unchanged so the generic catch below does not rewrap a server-reported
                // error as code 999.
                throw e
            } catch (e: Exception) {
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (ignored: Exception) {
                    // Fall back to an empty body when serialization fails.
                }
                // Any other failure, such as a network error or an undecodable body, becomes code
                // 999, with the exception message recorded as the response body.
                throw BQException(
                    999,
                    e.message ?: null,
                    RequestInfo(
                        urlString,
                        requestBody,
                        e.message ?: ""
                    )
                )
            }
        }

        @NativeCoroutines
        suspend fun requestDefaultCar(orderType: String?): CarManagerModel? {
            // A null orderType leaves out the query parameter entirely; with orderType "1" the URL
            // ends in "?orderType=1". The value is not URL-encoded.
            val urlString = if (orderType == null) {
                CarApi.DriverDefaultVehicle.value
            } else {
                CarApi.DriverDefaultVehicle.value + "?orderType=" + orderType
            }
            try {
                val client: HttpClient = BQNetworkManager.createClient()
                val res = client.use { it.get(urlString) }
                val bqRes = res.body<BQResponse<CarManagerModel>>()
                if (bqRes.code == 200) {
                    return bqRes.data
                } else {
                    var requestBody = ""
                    try {
                        requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (ignored: Exception) {
                        // Fall back to an empty body when serialization fails.
                    }
                    throw BQException(
                        bqRes.code,
                        ResponseMessageMapper.msgMapping(bqRes),
                        RequestInfo(
                            urlString,
                            requestBody,
                            ResponseMessageMapper.msgMapping(bqRes)
                        )
                    )
                }
            } catch (e: BQException) {
                // Rethrown unchanged so the generic catch below keeps the server's code.
                throw e
            } catch (e: Exception) {
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (ignored: Exception) {
                    // Fall back to an empty body when serialization fails.
                }
                throw BQException(
                    999,
                    e.message ?: null,
                    RequestInfo(
                        urlString,
                        requestBody,
                        e.message ?: ""
                    )
                )
            }
        }
    }
}
