package com.renvenia.commonLibrary.car

import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines

import io.ktor.client.call.body
import io.ktor.client.plugins.onUpload
import io.ktor.client.plugins.timeout
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.request.headers
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.util.date.GMTDate
import io.ktor.util.date.getTimeMillis
import io.ktor.utils.io.core.use

import kotlinx.serialization.encodeToString

import app.network2.JsonHolder

class CarRequests {

    companion object {

        /**
         * Sends the model as a JSON PUT and returns only when the reply code is 200; any other
         * outcome ends in a BQException.
         */
        @NativeCoroutines
        suspend fun requestModifyCar(model: ChangeCarRequestModel): Unit {
            val manager = BQNetworkManager
            val url = CarApi.VehicleModifyVehicle.value
            try {
                val client = manager.createClient()
                // The client is closed once the response body has been read, or when the request fails.
                val response = client.use {
                    it.put(url) {
                        contentType(ContentType.Application.Json)
                        setBody(model)
                    }.body<BQResponse<String>>()
                }
                if (response.code == 200) {
                    val data = response.data
                    return
                } else {
                    val msg = msgMapping(response)
                    // If encoding fails, the body falls back to an empty string so that building
                    // the error report cannot throw and hide the server's code.
                    val body = try {
                        JsonHolder.json.encodeToString<ChangeCarRequestModel?>(model)
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(response.code, msg, RequestInfo(url, body, msg))
                }
            } catch (e: BQException) {
                // Rethrown as is so the code and message built for a non-200 reply are not
                // replaced by the generic 999 wrapper below; this catch must stay ahead of the
                // Exception one.
                throw e
            } catch (e: Exception) {
                val body = try {
                    JsonHolder.json.encodeToString<ChangeCarRequestModel?>(model)
                } catch (e: Exception) {
                    ""
                }
                // Network, timeout and parsing failures all surface as code 999, carrying the
                // exception message, or an empty string in RequestInfo when it is null.
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(url, body, e.message ?: "")
                )
            }
        }

        /**
         * Uploads the bytes as a JPEG multipart part named "image" and returns the parsed result
         * only on reply code 200.
         */
        @NativeCoroutines
        suspend fun requestRoadOcr(bs: ByteArray): RoadLicenseResultModel {
            val bType = bs
            val current = GMTDate(getTimeMillis())
            // The upload file name joins the current GMT date and time fields with no separators.
            val currentNameType =
                "${current.year}${current.month}${current.dayOfMonth}${current.hours}${current.minutes}${current.seconds}.jpeg"
            val manager = BQNetworkManager
            val url = CarApi.OcrRoad.value
            val headers = emptyMap<String, String>()
            try {
                val client = manager.createClient()
                // The client is closed once the response body has been read, or when the request fails.
                val response = client.use {
                    it.submitFormWithBinaryData(
                        url = url,
                        formData = formData {
                            append(
                                key = "image",
                                value = bType,
                                headers = Headers.build {
                                    append(HttpHeaders.ContentType, ContentType.Image.JPEG.toString())
                                    append(HttpHeaders.ContentDisposition, "filename=$currentNameType")
                                    for (header in headers) {
                                        append(header.key, header.value)
                                    }
                                }
                            )
                        }
                    ) {
                        timeout {
                            // 2 × 60 × 1000 = 120000 ms, so the whole upload and reply may take up
                            // to two minutes.
                            requestTimeoutMillis = 2 * 60 * 1000L
                        }
                        contentType(ContentType.MultiPart.FormData)
                        headers {
                            append(HttpHeaders.Referrer, url)
                        }
                        onUpload { bytesSentTotal, contentLength ->
                            println("Sent $bytesSentTotal bytes from $contentLength")
                        }
                    }.body<BQResponse<RoadLicenseResultModel>>()
                }
                if (response.code == 200) {
                    val data = response.data
                    return data
                } else {
                    val msg = msgMapping(response)
                    // The reported body is empty because the image bytes are not put into
                    // RequestInfo.
                    throw BQException(response.code, msg, RequestInfo(url, "", msg))
                }
            } catch (e: BQException) {
                // Keeps the non-200 code instead of rewrapping it as 999.
                throw e
            } catch (e: Exception) {
                throw BQException(999, e.message, RequestInfo(url, e.message))
            }
        }
    }
}
