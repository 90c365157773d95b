package com.renvenia.commonLibrary.car

import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.builtins.nullable
import app.network2.JsonHolder

/**
 * Calls for the car endpoints. Each call opens its own client and turns every failure into a
 * BQException that carries the URL and the serialized request.
 */
class CarRequests {

    companion object {

        /**
         * Exposed through NativeCoroutines so native callers can use this suspend function.
         */
        @NativeCoroutines
        suspend fun requestDeleteCar(request: DeleteCarRequestModel): String {
            val url = CarApi.deleteVehicle.value
            try {
                // The client is closed after the body is decoded, also when the request or
                // decoding throws.
                val response = BQNetworkManager.createClient().use { client ->
                    client.post {
                        url(url)
                        contentType(ContentType.Application.Json)
                        setBody(request)
                    }.body<BQResponse<String>>()
                }
                // Success is judged by the code field inside the decoded BQResponse, not by the
                // HTTP status line.
                if (response.code == 200) {
                    return response.data
                }
                val code = response.code
                val message = response.msgMapping()
                val detail = response.msgMapping()
                var body = ""
                // Serializing the request only adds context to the error. If it fails, the body
                // stays empty and the original error is still thrown.
                try {
                    body = JsonHolder.json.encodeToString(DeleteCarRequestModel.serializer().nullable, request)
                } catch (e: Exception) {
                }
                throw BQException(code, message, RequestInfo(url, body, detail))
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val detail = e.message ?: ""
                var body = ""
                try {
                    body = JsonHolder.json.encodeToString(DeleteCarRequestModel.serializer().nullable, request)
                } catch (encodeError: Exception) {
                }
                // The message may be null here, while the detail falls back to an empty string.
                throw BQException(999, e.message, RequestInfo(url, body, detail))
            }
        }

        @NativeCoroutines
        suspend fun requestChangeCurrentVehicle(request: ChangeCarRequestModel): Int {
            val url = CarApi.ChangeCurrentVehicle.value
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.put {
                        url(url)
                        contentType(ContentType.Application.Json)
                        setBody(request)
                    }.body<BQResponse<Int>>()
                }
                if (response.code == 200) {
                    return response.data
                }
                val code = response.code
                val message = response.msgMapping()
                val detail = response.msgMapping()
                var body = ""
                try {
                    body = JsonHolder.json.encodeToString(ChangeCarRequestModel.serializer().nullable, request)
                } catch (e: Exception) {
                }
                throw BQException(code, message, RequestInfo(url, body, detail))
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val detail = e.message ?: ""
                // Same fallback as the non-200 path, so both error kinds carry the request body
                // when it can be encoded.
                var body = ""
                try {
                    body = JsonHolder.json.encodeToString(ChangeCarRequestModel.serializer().nullable, request)
                } catch (encodeError: Exception) {
                }
                throw BQException(999, e.message, RequestInfo(url, body, detail))
            }
        }

        @NativeCoroutines
        suspend fun requestAboutToExpireVehicle(request: ChangeCarRequestModel) {
            val url = CarApi.VehicleModifyLicense.value
            try {
                // The client is closed once the body is read, also when the call fails
                val response = BQNetworkManager.createClient().use { client ->
                    client.put {
                        url(url)
                        contentType(ContentType.Application.Json)
                        setBody(request)
                    }.body<BQResponse<Int>>()
                }
                if (response.code == 200) {
                    response.data
                    return
                }
                val code = response.code
                val message = response.msgMapping()
                val detail = response.msgMapping()
                var body = ""
                try {
                    body = JsonHolder.json.encodeToString(ChangeCarRequestModel.serializer().nullable, request)
                } catch (e: Exception) {
                }
                throw BQException(code, message, RequestInfo(url, body, detail))
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                // Any other failure is reported with the generic code 999
                val detail = e.message ?: ""
                var body = ""
                try {
                    body = JsonHolder.json.encodeToString(ChangeCarRequestModel.serializer().nullable, request)
                } catch (encodeError: Exception) {
                }
                throw BQException(999, e.message, RequestInfo(url, body, detail))
            }
        }

        @NativeCoroutines
        suspend fun requestAddCar(request: ChangeCarRequestModel) {
            val url = CarApi.VehicleAdd.value
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.post {
                        url(url)
                        contentType(ContentType.Application.Json)
                        setBody(request)
                    }.body<BQResponse<String>>()
                }
                if (response.code == 200) {
                    response.data
                    return
                }
                val code = response.code
                val message = response.msgMapping()
                val detail = response.msgMapping()
                var body = ""
                try {
                    body = JsonHolder.json.encodeToString(ChangeCarRequestModel.serializer().nullable, request)
                } catch (e: Exception) {
                }
                throw BQException(code, message, RequestInfo(url, body, detail))
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val detail = e.message ?: ""
                var body = ""
                try {
                    body = JsonHolder.json.encodeToString(ChangeCarRequestModel.serializer().nullable, request)
                } catch (encodeError: Exception) {
                }
                throw BQException(999, e.message, RequestInfo(url, body, detail))
            }
        }

    }

}
