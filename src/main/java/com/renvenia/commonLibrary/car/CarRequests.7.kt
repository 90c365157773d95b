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
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import app.network2.JsonHolder
import app.platform.SessionManager

class CarRequests {

    companion object {

        // 获取司机及车辆的到期提醒
        @NativeCoroutines
        suspend fun requestDriverAndCarExpiryReminder(pathSuffix:String): DriverPopModel {
            // The suffix is appended as is, so the caller must supply any separator or query part.
            val url = CarApi.DriverPop.value + pathSuffix
            return try {
                //创建client
                val client = BQNetworkManager.createClient()

                //获取response，请求结束后关闭client
                val response: HttpResponse = client.use {
                    it.get {
                        url(url)
                    }
                }

                //反序列化response
                val decodeResponse = response.body<BQResponse<DriverPopModel>>()
                //判断状态是否为成功
                if (decodeResponse.code == 200) {
                    // The code checked is the one in the response body, not the HTTP status. A
                    // success with null data still fails: in DEV with code 999 and a message,
                    // otherwise as a default BQException.
                    return decodeResponse.data
                        ?: throw if (SessionManager.environment == Environment.DEV) {
                            BQException(999, "数据返回为空，数据解析失败")
                        } else {
                            BQException()
                        }
                } else {
                    val msg = ResponseMessageMapper.msgMapping(decodeResponse)
                    val errorMsg = ResponseMessageMapper.msgMapping(decodeResponse)
                    val requestJson = try {
                        // The GET sends no body, so a null request model is encoded only to fill
                        // RequestInfo. If encoding fails, an empty string is used instead.
                        JsonHolder.json.encodeToString(value = null as EmptyRequestModel?)
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(
                        decodeResponse.code, msg, RequestInfo(
                            url, requestJson, errorMsg)
                    )
                }
            } catch (be: BQException) {
                // Rethrow as is so the errors built above keep their own code and are not
                // rewrapped as 999 by the general catch below.
                throw be
            } catch (exception: Exception) {
                // Network and decoding failures end up here. A null message becomes "" in
                // RequestInfo, while the exception keeps the raw message.
                val errorMsg = exception.message ?: ""
                val requestJson = try {
                    JsonHolder.json.encodeToString(value = null as EmptyRequestModel?)
                } catch (e: Exception) {
                    ""
                }
                throw BQException(
                    999, exception.message, RequestInfo(
                        url, requestJson, errorMsg)
                )
            }
        }

        // 获取绑定到司机的车辆列表
        @NativeCoroutines
        suspend fun requestDriverBoundCarList() : CarListModel {
            val url = CarApi.VehicleBindingVehicle.value
            return try {
                //创建client
                val client = BQNetworkManager.createClient()

                //获取response，请求结束后关闭client
                val response: HttpResponse = client.use {
                    it.get {
                        url(url)
                    }
                }

                //反序列化response
                val decodeResponse = response.body<BQResponse<CarListModel>>()
                //判断状态是否为成功
                if (decodeResponse.code == 200) {
                    // Null data with a 200 body code is still treated as a failure.
                    return decodeResponse.data
                        ?: throw if (SessionManager.environment == Environment.DEV) {
                            BQException(999, "数据返回为空，数据解析失败")
                        } else {
                            BQException()
                        }
                } else {
                    val msg = ResponseMessageMapper.msgMapping(decodeResponse)
                    val errorMsg = ResponseMessageMapper.msgMapping(decodeResponse)
                    val requestJson = try {
                        JsonHolder.json.encodeToString(value = null as EmptyRequestModel?)
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(
                        decodeResponse.code, msg, RequestInfo(
                            url, requestJson, errorMsg
                        )
                    )
                }
            } catch (be: BQException) {
                // Keeps BQExceptions from being rewrapped with code 999.
                throw be
            } catch (exception: Exception) {
                val errorMsg = exception.message ?: ""
                val requestJson = try {
                    JsonHolder.json.encodeToString(value = null as EmptyRequestModel?)
                } catch (e: Exception) {
                    ""
                }
                throw BQException(
                    999, exception.message, RequestInfo(
                        url, requestJson, errorMsg
                    )
                )
            }
        }

    }

}
