package com.renvenia.commonLibrary.car

import com.renvenia.common.Environment
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.ResponseMessageMapper
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import app.platform.SessionManager
import app.network2.JsonHolder

/**
 * 车辆相关网络请求
 *
 * 通过 BQNetworkManager 发起请求，成功时返回数据，失败时抛出 BQException。
 */
class CarRequests {

    companion object {

        // 获取车辆详情
        @NativeCoroutines
        suspend fun requestCarDetail(vehicleId: String): CarDetailModel {
            // The vehicle id is appended as-is to the endpoint value, so the path depends on how
            // that value ends.
            val url = CarApi.VehicleJoint.value + vehicleId
            val data: CarDetailModel? = try {
                // 客户端在读取响应体之前关闭
                val httpResponse = BQNetworkManager.createClient().use { client ->
                    client.get(url)
                }
                val response = httpResponse.body<BQResponse<CarDetailModel>>()
                // Only a body code of 200 counts as success, whatever the HTTP status was.
                if (response.code == 200) {
                    response.data
                } else {
                    val code = response.code
                    val message = ResponseMessageMapper.msgMapping(response)
                    val infoMessage = ResponseMessageMapper.msgMapping(response)
                    var requestBody = ""
                    try {
                        // A GET sends no body, so the request info records the JSON encoding of
                        // null. If encoding fails, it stays "".
                        requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                    }
                    throw BQException(code, message, RequestInfo(url, requestBody, infoMessage))
                }
            } catch (e: BQException) {
                // This rethrows the non-200 error unchanged so the generic handler below doesn't
                // rewrap it as code 999.
                throw e
            } catch (e: Exception) {
                val message = e.message
                val infoMessage = e.message ?: ""
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                }
                // Network and decoding failures all become code 999. The info message falls back
                // to "" when the exception has no message.
                throw BQException(999, message, RequestInfo(url, requestBody, infoMessage))
            }
            // A 200 with null data still fails. Only DEV gets a code and a parse-failure message.
            return data ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(999, "数据返回为空，数据解析失败")
            } else {
                BQException()
            }
        }

        // 更换默认车辆
        @NativeCoroutines
        suspend fun requestChangeDefaultCar(
            id: String,
            defaultVehicleId: String
        ) {
            val request = ChangeDefaultCarRequestModel()
            request.id = id
            request.defaultVehicleId = defaultVehicleId

            val url = CarApi.VehicleDefaultVehicle.value
            try {
                // 响应体在客户端关闭之前读取
                val response = BQNetworkManager.createClient().use { client ->
                    client.put(url) {
                        contentType(ContentType.Application.Json)
                        setBody(request)
                    }.body<BQResponse<String>>()
                }
                if (response.code == 200) {
                    // The returned string is read but discarded, and success returns Unit.
                    response.data
                    return
                }
                val code = response.code
                val message = ResponseMessageMapper.msgMapping(response)
                val infoMessage = ResponseMessageMapper.msgMapping(response)
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString<ChangeDefaultCarRequestModel?>(request)
                } catch (e: Exception) {
                }
                throw BQException(code, message, RequestInfo(url, requestBody, infoMessage))
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val infoMessage = e.message ?: ""
                var requestBody = ""
                try {
                    // The request is re-encoded only for the error info. An encoding failure
                    // leaves the body as "".
                    requestBody = JsonHolder.json.encodeToString<ChangeDefaultCarRequestModel?>(request)
                } catch (e: Exception) {
                }
                throw BQException(999, message, RequestInfo(url, requestBody, infoMessage))
            }
        }
    }
}
