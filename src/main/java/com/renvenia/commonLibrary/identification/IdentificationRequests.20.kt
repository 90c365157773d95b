package com.renvenia.commonLibrary.identification

import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.builtins.nullable
import app.network2.JsonHolder

/**
 * Submission calls for certificates. Each returns normally only when the decoded body carries code
 * 200, and otherwise throws BQException.
 */
class IdentificationRequests {
    companion object {

        /**
         * Annotated so native callers can also reach this suspend function through
         * KMP-NativeCoroutines.
         */
        @NativeCoroutines
        suspend fun requestSubmitCaptainCertificate(captainCertificateModel: CaptainCertificateModel) {
            val url = IdentificationApi.CarCaptainLicense.value
            try {
                val client = BQNetworkManager.createClient()
                // A new client is built for each call, and use closes it once the body is decoded,
                // even if decoding throws.
                val bqResponse = client.use { client ->
                    val httpResponse = client.post {
                        url(url)
                        contentType(ContentType.Application.Json)
                        captainCertificateModel?.let { setBody<CaptainCertificateModel>(it) }
                    }
                    httpResponse.body<BQResponse<String>>()
                }
                // Success is judged by the code field inside the decoded body. Any other code
                // becomes a BQException carrying that code.
                if (bqResponse.code == 200) {
                    bqResponse.data
                    return
                } else {
                    // The request is encoded again only for error reporting. If encoding fails, an
                    // empty string is recorded so the error is still thrown.
                    var requestData = try {
                        when (val data: Any = captainCertificateModel) {
                            is String -> data

                            else      ->
                                JsonHolder.json.encodeToString(
                                    CaptainCertificateModel.serializer().nullable,
                                    captainCertificateModel
                                )
                        }
                    } catch (ig: Exception) {
                        ""
                    }
                    throw BQException(
                        bqResponse.code,
                        bqResponse.msgMapping(),
                        RequestInfo(url, requestData, bqResponse.msgMapping())
                    )
                }
            } catch (e: BQException) {
                // Rethrown first so a server error keeps its own code instead of being wrapped as
                // 999 below.
                throw e
            } catch (e: Exception) {
                // Any other failure is reported with the generic code 999
                val errorMsg = e.message
                // A failure without a message still records an empty response text, while the
                // error message itself may stay null.
                val responseData = e.message ?: ""
                var requestData = try {
                    when (val data: Any = captainCertificateModel) {
                        is String -> data

                        else      ->
                            JsonHolder.json.encodeToString(
                                CaptainCertificateModel.serializer().nullable,
                                captainCertificateModel
                            )
                    }
                } catch (ig: Exception) {
                    ""
                }
                throw BQException(999, errorMsg, RequestInfo(url, requestData, responseData))
            }
        }

        /**
         * Mirrors requestSubmitCaptainCertificate for the driver certificate endpoint, with the
         * same success and error rules.
         */
        @NativeCoroutines
        suspend fun requestSubmitDriverCertificate(driverCertificateModel: DriverCertificateModel) {
            val url = IdentificationApi.DriverCertificate.value
            try {
                val client = BQNetworkManager.createClient()
                val bqResponse = client.use { client ->
                    val httpResponse = client.post {
                        url(url)
                        contentType(ContentType.Application.Json)
                        driverCertificateModel?.let { setBody<DriverCertificateModel>(it) }
                    }
                    httpResponse.body<BQResponse<String>>()
                }
                if (bqResponse.code == 200) {
                    bqResponse.data
                    return
                } else {
                    var requestData = try {
                        when (val data: Any = driverCertificateModel) {
                            is String -> data

                            else      ->
                                JsonHolder.json.encodeToString(
                                    DriverCertificateModel.serializer().nullable,
                                    driverCertificateModel
                                )
                        }
                    } catch (ig: Exception) {
                        ""
                    }
                    throw BQException(
                        bqResponse.code,
                        bqResponse.msgMapping(),
                        RequestInfo(url, requestData, bqResponse.msgMapping())
                    )
                }
            } catch (e: BQException) {
                // Same order as above, so server errors pass through unchanged.
                throw e
            } catch (e: Exception) {
                // Any other failure is reported with the generic code 999
                val errorMsg = e.message
                val responseData = e.message ?: ""
                var requestData = try {
                    when (val data: Any = driverCertificateModel) {
                        is String -> data

                        else      ->
                            JsonHolder.json.encodeToString(
                                DriverCertificateModel.serializer().nullable,
                                driverCertificateModel
                            )
                    }
                } catch (ig: Exception) {
                    ""
                }
                throw BQException(999, errorMsg, RequestInfo(url, requestData, responseData))
            }
        }
    }
}
