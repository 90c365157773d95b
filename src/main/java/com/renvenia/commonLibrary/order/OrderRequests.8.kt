package com.renvenia.commonLibrary.order

import app.network2.JsonHolder
import app.platform.SessionManager
import com.renvenia.common.Environment
import com.renvenia.commonLibrary.captain.BundlingCaptainModel
import com.renvenia.commonLibrary.car.CarVehicleModel
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString

class OrderRequests {
    companion object {

        /**
         * 获取车队长的车辆列表
         */
        @NativeCoroutines
        suspend fun requestCaptainCarList(carCaptainId: String): List<CarVehicleModel> {
            val manager = BQNetworkManager
            val url = OrderApi.CarCaptainVehicle.value + "?carCaptainId=" + carCaptainId
            val data = try {
                // Each call creates its own client, and use closes it after the request.
                val response: BQResponse<List<CarVehicleModel>> = manager.createClient()
                    .use { client -> client.get(url) }
                    .body()
                if (response.code == 200) {
                    response.data
                } else {
                    val code = response.code
                    val message = response.msgMapping()
                    val detail = response.msgMapping()
                    var body = ""
                    try {
                        // A GET sends no body, so RequestInfo records a null request; if encoding
                        // fails, body stays empty and the error is still thrown.
                        body = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                    }
                    throw BQException(code, message, RequestInfo(url, body, detail))
                }
            } catch (e: BQException) {
                // Rethrown as is so the non-200 error built above is not rewrapped as code 999 by
                // the generic catch below.
                throw e
            } catch (e: Exception) {
                var body = ""
                try {
                    body = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e2: Exception) {
                }
                // Any other failure, such as network or parsing, becomes code 999, with the
                // exception message as both message and detail.
                throw BQException(999, e.message, RequestInfo(url, body, e.message ?: ""))
            }
            // A 200 reply with null data still fails; only the DEV environment gets a descriptive
            // message.
            return data ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(999, "数据返回为空，数据解析失败")
            } else {
                BQException()
            }
        }


        /**
         * 获取司机的车队长列表
         */
        @NativeCoroutines
        suspend fun requestCaptainList(): List<BundlingCaptainModel> {
            val manager = BQNetworkManager
            val url = OrderApi.DriverCarCaptain.value
            val data = try {
                val response: BQResponse<List<BundlingCaptainModel>> = manager.createClient()
                    .use { client -> client.get(url) }
                    .body()
                if (response.code == 200) {
                    response.data
                } else {
                    val code = response.code
                    val message = response.msgMapping()
                    val detail = response.msgMapping()
                    var body = ""
                    try {
                        body = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                    }
                    throw BQException(code, message, RequestInfo(url, body, detail))
                }
            } catch (e: BQException) {
                // Same rule as requestCaptainCarList: keep the server's code rather than turning
                // it into 999.
                throw e
            } catch (e: Exception) {
                var body = ""
                try {
                    body = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e2: Exception) {
                }
                throw BQException(999, e.message, RequestInfo(url, body, e.message ?: ""))
            }
            // Null data on 200 fails here too, with the DEV-only message.
            return data ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(999, "数据返回为空，数据解析失败")
            } else {
                BQException()
            }
        }
    }
}
