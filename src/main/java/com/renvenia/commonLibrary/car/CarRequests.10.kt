package com.renvenia.commonLibrary.car

import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQRequestInfo
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines

import io.ktor.client.call.body
import io.ktor.client.plugins.onUpload
import io.ktor.client.plugins.timeout
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.headers
import io.ktor.client.request.prepareGet
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.encodeURLParameter
import io.ktor.util.date.GMTDate
import io.ktor.util.date.getTimeMillis
import io.ktor.utils.io.core.use

import kotlinx.serialization.encodeToString

import app.network2.JsonHolder

class CarRequests {
    companion object {
        @NativeCoroutines
        suspend fun requestVehicleBackOcr(image: ByteArray): VehicleLicenseResultModel? {
            val time = GMTDate(getTimeMillis())
            // Time fields are joined with no separators or zero padding, so 9:05:07 contributes
            // "957" to the filename.
            val req_key = "${time.year}${time.month}${time.dayOfMonth}${time.hours}${time.minutes}${time.seconds}.jpeg"
            val url = CarApi.OcrVehicleBack.value
            val extraHeaders = emptyMap<String, String>()
            try {
                val result = BQNetworkManager.createClient().use { client ->
                    val response = client.prepareRequest {
                        method = HttpMethod.Post
                        setBody(
                            MultiPartFormDataContent(
                                formData {
                                    append(
                                        key = "file",
                                        value = image,
                                        headers = Headers.build {
                                            append("filename", req_key)
                                            extraHeaders.forEach { (key, value) -> append(key, value) }
                                        }
                                    )
                                },
                            )
                        )
                        url(url)
                        timeout {
                            // 120_000 ms, i.e. two minutes, to allow for the image upload.
                            requestTimeoutMillis = 60_000L * 2
                        }
                        contentType(ContentType.MultiPart.FormData)
                        headers {
                            BQNetworkManager.appendCommonHeaders(this, url)
                        }
                        onUpload { _, _ -> }
                    }.execute()
                    // The body is decoded inside use, while the client is still open.
                    response.body<BQResponse<VehicleLicenseResultModel>>()
                }
                // Only envelope code 200 counts as success, and its data may still be null, which
                // is returned as is.
                if (result.code == 200) {
                    return result.data
                }
                throw BQException(
                    result.code,
                    result.msgMapping(),
                    BQRequestInfo(url, "", result.msgMapping())
                )
            } catch (e: BQException) {
                // Rethrown unchanged so the generic catch below does not rewrap it as code 999.
                throw e
            } catch (e: Exception) {
                // Any other failure, such as a transport, timeout or decoding error, is reported
                // as code 999.
                throw BQException(
                    999,
                    e.message,
                    BQRequestInfo(url, errorMessage = e.message)
                )
            }
        }

        @NativeCoroutines
        suspend fun requestVehicleCarCaptainBindStatus(
            carCaptainId: String,
            vehicleId: String
        ): Boolean {
            // Both ids are URL-encoded so characters like '&' or '=' cannot split the query.
            val url =
                CarApi.VehicleCarCaptainBindStatus.value + "?carCaptainId=${carCaptainId.encodeURLParameter()}&vehicleId=${vehicleId.encodeURLParameter()}"
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.prepareGet(url).execute()
                }
                val result = response.body<BQResponse<Int>>()
                if (result.code == 200) {
                    // Only the value 1 means bound; any other value, including null, gives false.
                    return result.data == 1
                }
                val code = result.code
                val message = result.msgMapping()
                val errorMessage = result.msgMapping()
                // The request body is serialized only for the error report; a failure leaves it empty
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                }
                throw BQException(code, message, BQRequestInfo(url, requestBody, errorMessage))
            } catch (e: BQException) {
                // Keeps the server's own code rather than turning it into 999.
                throw e
            } catch (e: Exception) {
                val message = e.message
                val errorMessage = e.message ?: ""
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                }
                // Code 999 marks a failure that came from no server response code.
                throw BQException(999, message, BQRequestInfo(url, requestBody, errorMessage))
            }
        }
    }
}
