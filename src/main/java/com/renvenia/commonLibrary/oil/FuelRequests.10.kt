package com.renvenia.commonLibrary.oil

import com.renvenia.common.Environment
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import app.network2.JsonHolder
import kotlinx.serialization.builtins.nullable
import app.platform.SessionManager

class FuelRequests {

    companion object {

        /**
         * The annotation makes the suspend function callable from Swift through a generated native
         * wrapper.
         */
        @NativeCoroutines
        suspend fun requestFuelStationBrandOptions(): List<OilConfigModel> {
            val urlString = OilApi.FuelStationBrand.value
            try {
                val client = BQNetworkManager.createClient()
                // The client is closed when this block returns, so every call creates a new one.
                val response: HttpResponse = client.use {
                    it.request {
                        url(urlString)
                        method = HttpMethod.Get
                    }
                }
                val result = response.body<BQResponse<List<OilConfigModel>>>()
                // Only code 200 counts as success. Any other code is thrown with the server's code
                // and its mapped message.
                if (result.code == 200) {
                    // Missing data on success means no brands, not an error.
                    return result.data ?: emptyList()
                }
                val message = result.msgMapping()
                val errorMessage = result.msgMapping()
                // The encoded request body is attached to the error for diagnostics.
                val requestBody = try {
                    // This call sends no body, so the null model encodes to the JSON literal null.
                    // If encoding throws, an empty string is attached instead.
                    JsonHolder.json.encodeToString(
                        EmptyRequestModel.serializer().nullable,
                        null
                    )
                } catch (_: Exception) {
                    ""
                }
                throw BQException(
                    result.code,
                    message,
                    RequestInfo(urlString, requestBody, errorMessage)
                )
            } catch (error: BQException) {
                // Rethrown as is, so the generic handler below does not rewrap server errors as
                // code 999.
                throw error
            } catch (error: Exception) {
                val message = error.message
                val err = error.message ?: ""
                val requestBody = try {
                    JsonHolder.json.encodeToString(
                        EmptyRequestModel.serializer().nullable,
                        null
                    )
                } catch (_: Exception) {
                    ""
                }
                // Transport, decoding and any other failures all map to code 999. A null exception
                // message becomes an empty detail string.
                throw BQException(999, message, RequestInfo(urlString, requestBody, err))
            }
        }

        @NativeCoroutines
        suspend fun requestFuelStationDetail(request: RequestOilFuelStationDetailModel): OilFuelStationDetailModel {
            val urlString = OilApi.FuelStationDetail.value
            try {
                val client = BQNetworkManager.createClient()
                val result = client.use {
                    it.post {
                        url(urlString)
                        contentType(ContentType.Application.Json)
                        request?.let { body ->
                            setBody(body)
                        }
                    }.body<BQResponse<OilFuelStationDetailModel>>()
                }
                if (result.code == 200) {
                    // A 200 with no data counts as a failure here, unlike the brand list. DEV
                    // builds get code 999 with a readable message, while other builds throw the
                    // default exception.
                    return result.data ?: throw if (SessionManager.environment == Environment.DEV) {
                        BQException(999, "数据返回为空，数据解析失败")
                    } else {
                        BQException()
                    }
                }
                val message = result.msgMapping()
                val errorMessage = result.msgMapping()
                val requestBody = when (val body: Any? = request) {
                    is String -> body
                    else -> try {
                        JsonHolder.json.encodeToString(
                            RequestOilFuelStationDetailModel.serializer().nullable,
                            request
                        )
                    } catch (_: Exception) {
                        ""
                    }
                }
                throw BQException(
                    result.code,
                    message,
                    RequestInfo(urlString, requestBody, errorMessage)
                )
            } catch (error: BQException) {
                throw error
            } catch (error: Exception) {
                val message = error.message
                val err = error.message ?: ""
                val requestBody = when (val body: Any? = request) {
                    is String -> body
                    else -> try {
                        JsonHolder.json.encodeToString(
                            RequestOilFuelStationDetailModel.serializer().nullable,
                            request
                        )
                    } catch (_: Exception) {
                        ""
                    }
                }
                throw BQException(999, message, RequestInfo(urlString, requestBody, err))
            }
        }
    }
}
