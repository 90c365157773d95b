/*
 * Sends track data to two endpoints and turns every non-200 reply or failure into a BQException
 * that carries the URL and a JSON dump of the request. Each call builds its own client from
 * BQNetworkManager. reportTrackLocation posts a TrackRequestModel with its X and Y values swapped.
 * requestMarkInterval fetches a MarkIntervalModel. A non-200 code from the decoded body is thrown
 * with that code, and any other exception is rewrapped with code 999.
 */
package com.renvenia.commonLibrary.track

import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import app.network2.JsonHolder

class TrackReporter {

    companion object {

        /**
         * Returns normally only when the body's code is 200. Any other code, and any exception,
         * ends in a BQException.
         */
        @NativeCoroutines
        suspend fun reportTrackLocation(source: TrackRequestModel) {
            // The coordinates are swapped in place on the caller's object for the request, and
            // restored once the call ends.
            val temp = source.gpsX
            // Example: with gpsX 10 and gpsY 20, the request goes out with gpsX 20 and gpsY 10.
            // temp keeps the original X for the finally block.
            source.gpsX = source.gpsY
            source.gpsY = temp
            val url = TrackApi.TrackTransportLocation.value
            try {
                // The client is closed once the response body has been read.
                val response = BQNetworkManager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(source)
                    }.body<BQResponse<Int>>()
                }
                // Success is judged by the code field inside the decoded BQResponse body.
                if (response.code == 200) {
                    response.data
                    return
                }
                val code = response.code
                val message = msgMapping(response)
                val detail = msgMapping(response)
                var bodyString = ""
                // bodyString stays empty if encoding throws. The model still holds the swapped
                // coordinates here, so the dump shows the values that were sent.
                try {
                    val requestBody: Any? = source
                    bodyString = if (requestBody is String) {
                        requestBody
                    } else {
                        JsonHolder.json.encodeToString<TrackRequestModel?>(source)
                    }
                } catch (e: Exception) {
                }
                throw BQException(code, message, RequestInfo(url, bodyString, detail))
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                var bodyString = ""
                try {
                    val requestBody: Any? = source
                    bodyString = if (requestBody is String) {
                        requestBody
                    } else {
                        JsonHolder.json.encodeToString<TrackRequestModel?>(source)
                    }
                } catch (ignored: Exception) {
                }
                // Code 999 marks transport or decoding failures. Both the message and the detail
                // come from the exception message, and the detail falls back to an empty string.
                throw BQException(999, e.message, RequestInfo(url, bodyString, e.message ?: ""))
            } finally {
                // finally runs on success and on every throw. Continuing the example, gpsX 20 goes
                // back to gpsY and temp 10 goes back to gpsX.
                source.gpsY = source.gpsX
                source.gpsX = temp
            }
        }

        @NativeCoroutines
        suspend fun requestMarkInterval(): MarkIntervalModel? {
            val url = TrackApi.TrackMarkInterval.value
            try {
                // The client is closed before the response body is read.
                val httpResponse = BQNetworkManager.createClient().use { client ->
                    client.get(url)
                }
                val response = httpResponse.body<BQResponse<MarkIntervalModel>>()
                if (response.code == 200) {
                    return response.data
                }
                val code = response.code
                val message = msgMapping(response)
                val detail = msgMapping(response)
                var bodyString = ""
                try {
                    // The GET sends no body, so the error dump is the encoding of a null
                    // EmptyRequestModel.
                    bodyString = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                }
                throw BQException(code, message, RequestInfo(url, bodyString, detail))
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                var bodyString = ""
                try {
                    bodyString = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (ignored: Exception) {
                }
                throw BQException(999, e.message, RequestInfo(url, bodyString, e.message ?: ""))
            }
        }
    }
}
