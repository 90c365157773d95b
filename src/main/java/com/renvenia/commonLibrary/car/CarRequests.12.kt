package com.renvenia.commonLibrary.car

import com.renvenia.common.Environment
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines

import config.AppConfig

import io.ktor.client.call.body
import io.ktor.client.plugins.onUpload
import io.ktor.client.plugins.timeout
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.util.date.GMTDate
import io.ktor.util.date.getTimeMillis

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

import app.network2.JsonHolder

class CarRequests {
    companion object {

        @NativeCoroutines
        suspend fun requestVehicleFrontOcr(byteArray: ByteArray, driverVehicleId: String?): VehicleLicenseResultModel? {
            val date = GMTDate(getTimeMillis())
            // The fields are joined without separators or zero padding, so only the ".jpeg" suffix
            // has a fixed form, and two uploads in the same second get the same filename.
            val dateString = "" + date.year + date.month + date.dayOfMonth + date.hours +
                    date.minutes + date.seconds + ".jpeg"

            var params: MutableMap<String, String> = mutableMapOf()
            driverVehicleId?.let {
                // The form carries driverVehicleId only when it is non-null; otherwise the file is
                // the only part sent.
                params["driverVehicleId"] = driverVehicleId
            }

            val requestUrl = CarApi.OcrVehicleFront.value
            try {
                // The client is closed once the response body has been read.
                val response = BQNetworkManager.createClient().use { client ->
                    client.submitFormWithBinaryData(formData {
                        params.forEach { (key, value) -> append(key, value) }
                        append("file", byteArray, Headers.build {
                            append(HttpHeaders.ContentType, "image/jpeg")
                            append(HttpHeaders.ContentDisposition, "filename=\"$dateString\"")
                        })
                    }) {
                        url(requestUrl)
                        timeout {
                            // 1000 * 60 * 2 = 120000 ms, a two-minute limit for this upload only.
                            requestTimeoutMillis = 1000L * 60 * 2
                        }
                        contentType(ContentType.MultiPart.FormData)
                        headers {
                            append("Request-Path", requestUrl)
                        }
                        onUpload { _, _ -> }
                    }.body<BQResponse<VehicleLicenseResultModel>>()
                }
                if (response.code == 200) {
                    return response.data
                }
                // Any code other than 200 is raised with the mapped server message and empty
                // request parameters.
                throw BQException(response.code, response.msgMapping(), RequestInfo(requestUrl, "", response.msgMapping()))
            } catch (e: BQException) {
                // Rethrown as is, so server errors keep their own code instead of being wrapped as
                // 999.
                throw e
            } catch (e: Exception) {
                // Transport, timeout and parsing failures all become code 999.
                throw BQException(999, e.message, RequestInfo(requestUrl, e.message))
            }
        }

        @NativeCoroutines
        suspend fun requestVehicleDict(pageNum: Int, pageSize: Int, name: String, type: Int, dictName: String): ListModel<VehicleCategoryTypeModel>? {
            val requestModel = VehicleCategoryTypeRequestModel()
            requestModel.pageNum = pageNum
            requestModel.pageSize = pageSize
            requestModel.name = name
            requestModel.type = type
            requestModel.dictName = dictName
            val params: Any? = requestModel
            val requestUrl = CarApi.VehicleDict.value
            val data = try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.get {
                        url(requestUrl)
                        // Every non-null field of the request model is sent as a query parameter.
                        val jsonString = JsonHolder.json.encodeToString(requestModel)
                        for ((key, value) in JsonHolder.json.parseToJsonElement(jsonString).jsonObject) {
                            if (value !is JsonNull) {
                                // String values are sent by their content, so name "abc" goes out
                                // as abc and not as "abc"; numbers, booleans and nested values go
                                // out as JSON text.
                                parameter(key, if (value is JsonPrimitive && value.isString) value.content else value.toString())
                            }
                        }
                    }
                }.body<BQResponse<ListModel<VehicleCategoryTypeModel>>>()
                // A 200 response with null data is not raised here; it reaches the empty-payload
                // check below.
                if (response.code == 200) {
                    response.data
                } else {
                    val code = response.code
                    val message = response.msgMapping()
                    val mappedMessage = response.msgMapping()
                    var paramsString = ""
                    try {
                        // params always holds the request model, so this serializes it; if
                        // serialization fails the report is still sent with empty parameters.
                        paramsString = if (params is String) params
                        else JsonHolder.json.encodeToString<VehicleCategoryTypeRequestModel?>(requestModel)
                    } catch (e: Exception) {
                    }
                    throw BQException(code, message, RequestInfo(requestUrl, paramsString, mappedMessage))
                }
            } catch (e: BQException) {
                // Rethrown as is, so the branch above keeps its server code.
                throw e
            } catch (e: Exception) {
                val message = e.message ?: ""
                var paramsString = ""
                try {
                    paramsString = if (params is String) params
                    else JsonHolder.json.encodeToString<VehicleCategoryTypeRequestModel?>(requestModel)
                } catch (e: Exception) {
                }
                throw BQException(999, e.message, RequestInfo(requestUrl, paramsString, message))
            }
            // A missing payload is reported in detail only in the development environment.
            return data ?: throw if (AppConfig.environment == Environment.DEV) {
                BQException(999, "\u6570\u636e\u8fd4\u56de\u4e3a\u7a7a\uff0c\u6570\u636e\u89e3\u6790\u5931\u8d25")
            } else {
                BQException()
            }
        }
    }
}
