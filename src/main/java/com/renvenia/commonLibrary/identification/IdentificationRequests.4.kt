package com.renvenia.commonLibrary.identification

import app.network2.JsonHolder
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.utils.io.core.use
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.n2_2

/**
 * Each request builds its own client from BQNetworkManager and closes it, so no connection state
 * is shared between calls.
 */
class IdentificationRequests {
    companion object {

        // 查询三人员
        @NativeCoroutines
        suspend fun requestDriverFindThreeRole(idCardNumber: String): List<DriverFindThreeRoleModel> {
            val getUrl = "${IdentificationApi.DriverFindThreeRole.getValue()}?idCardNumber=${idCardNumber}"
            try {
                val client = BQNetworkManager.createClient()
                // The client is closed before the body is read
                val httpResponse = client.use {
                    it.get {
                        url(getUrl)
                    }
                }
                val response: BQResponse<List<DriverFindThreeRoleModel>> = httpResponse.body()

                // Only code 200 counts as success; any other code, even another 2xx, is raised as
                // a BQException carrying the server's code.
                if (response.code == 200) {
                    // A 200 with null data is reported as an empty list, so callers cannot tell it
                    // apart from a query with no matches.
                    return response.data ?: emptyList()
                } else {
                    var body = ""
                    try {
                        // A GET sends no body, so null is encoded only to fill RequestInfo with
                        // the same shape other requests log.
                        body = JsonHolder.json.encodeToString(n2_2.nullable, null)
                    } catch (e: Exception) {
                        // body stays empty if encoding fails
                    }
                    throw BQException(
                        response.code,
                        response.msgMapping(),
                        RequestInfo(
                            getUrl,
                            body,
                            response.msgMapping()
                        )
                    )
                }
            } catch (e: BQException) {
                // Rethrown as is so a server error keeps its own code instead of being rewrapped
                // as 999 below.
                throw e
            } catch (e: Exception) {
                var body = ""
                try {
                    body = JsonHolder.json.encodeToString(n2_2.nullable, null)
                } catch (e: Exception) {
                    // body stays empty if encoding fails
                }
                // 999 marks failures without a server code, such as transport or decoding errors;
                // a null message becomes an empty responseModel.
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        getUrl,
                        body,
                        e.message ?: ""
                    )
                )
            }
        }

        // 驾驶证
        @NativeCoroutines
        suspend fun requestDriverCertificateData(): DriverCertificateModel? {
            // Any failure, including the wrapped one, ends in a null result
            try {
                val getUrl = "${IdentificationApi.DriverCertificateDetail.getValue()}"
                try {
                    val client = BQNetworkManager.createClient()
                    // The client is closed before the body is read
                    val httpResponse = client.use {
                        it.get {
                            url(getUrl)
                        }
                    }
                    val response: BQResponse<DriverCertificateModel> = httpResponse.body()

                    if (response.code == 200) {
                        // Unlike the list request, a 200 with null data is returned as null.
                        return response.data
                    } else {
                        var body = ""
                        try {
                            body = JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                        } catch (e: Exception) {
                            // body stays empty if encoding fails
                        }
                        throw BQException(
                            response.code,
                            response.msgMapping(),
                            RequestInfo(
                                getUrl,
                                body,
                                response.msgMapping()
                            )
                        )
                    }

                } catch (e: BQException) {
                    throw e
                } catch (e: Exception) {
                    var body = ""
                    try {
                        body = JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                    } catch (e: Exception) {
                        // body stays empty if encoding fails
                    }
                    throw BQException(
                        999,
                        e.message,
                        RequestInfo(
                            getUrl,
                            body,
                            e.message ?: ""
                        )
                    )
                }
            } catch (e: BQException) {
                // A failed call and a 200 without data both yield null here.
                return null
            }

        }


    }
}
