package com.renvenia.commonLibrary.oil

import com.renvenia.common.Environment
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import app.network2.JsonHolder
import app.platform.SessionManager

class FuelRequests {
    companion object {
        // region Api
        /** 获取当前位置附近油站  */
        @NativeCoroutines
        suspend fun requestNearbyOilStation(
            model: FuelNearbyRequestModel
        ): FuelNearbyResponseModel? {
            val url = OilApi.FuelNearby.value
            try {
                // A new client is made per request, and use closes it once the body has been read.
                val response = BQNetworkManager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(model)
                    }.body<BQResponse<FuelNearbyResponseModel>>()
                }
                // Only code 200 counts as success. Here null data is passed back as null, unlike
                // requestOcrOilCar.
                if (response.code == 200) {
                    return response.data
                }
                val code = response.code
                val message = response.msgMapping()
                val detail = response.msgMapping()
                // The request body is only serialized to describe the failed request
                val body = try {
                    val raw: Any = model
                    if (raw is String) {
                        raw
                    } else {
                        JsonHolder.json.encodeToString<FuelNearbyRequestModel?>(model)
                    }
                } catch (e: Exception) {
                    ""
                }
                throw BQException(code, message, RequestInfo(url, body, detail))
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val detail = e.message ?: ""
                var body = ""
                try {
                    val raw: Any = model
                    body = if (raw is String) {
                        raw
                    } else {
                        JsonHolder.json.encodeToString<FuelNearbyRequestModel?>(model)
                    }
                } catch (ignored: Exception) {
                }
                throw BQException(999, message, RequestInfo(url, body, detail))
            }
        }

        /** 车辆照片识别  */
        @NativeCoroutines
        suspend fun requestOcrOilCar(imgUrl: String): OilCarOcrResult {
            val url = OilApi.OcrOilCarVin.value
            // Sent as a one-key JSON object, e.g. {"url": "<imgUrl>"}.
            val request = mapOf("url" to (imgUrl))
            // A non-200 code throws inside this try, so data is only ever assigned from a 200
            // response.
            val data: OilCarOcrResult? = try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(request)
                    }.body<BQResponse<OilCarOcrResult>>()
                }
                if (response.code == 200) {
                    response.data
                } else {
                    val code = response.code
                    val message = response.msgMapping()
                    val detail = response.msgMapping()
                    // The request body is only serialized to describe the failed request
                    val body = try {
                        val raw: Any = request
                        if (raw is String) {
                            raw
                        } else {
                            JsonHolder.json.encodeToString<Map<String, String>?>(request)
                        }
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(code, message, RequestInfo(url, body, detail))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val detail = e.message ?: ""
                var body = ""
                try {
                    val raw: Any = request
                    body = if (raw is String) {
                        raw
                    } else {
                        JsonHolder.json.encodeToString<Map<String, String>?>(request)
                    }
                } catch (ignored: Exception) {
                }
                throw BQException(999, message, RequestInfo(url, body, detail))
            }
            // A 200 response with null data is still a failure here. DEV builds get a descriptive
            // message and other builds a default BQException, so callers never receive null.
            return data ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(999, "数据返回为空，数据解析失败")
            } else {
                BQException()
            }
        }
        // endregion
    }
}
