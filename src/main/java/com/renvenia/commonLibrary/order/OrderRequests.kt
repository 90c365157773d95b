package com.renvenia.commonLibrary.order

import com.renvenia.common.Environment
import com.renvenia.commonLibrary.driverManager.DriverManagerModel
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.ResponseMessageMapper
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.encodeURLQueryComponent
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import app.platform.SessionManager
import app.network2.JsonHolder

/**
 * Only companion members exist, so callers use OrderRequests.requestAgentAllDriverList(...)
 * without an instance.
 */
class OrderRequests {
    companion object {
        /**
         * 获取司机列表以及车辆信息
         * @param searchDriverRequestModel 请求参数包含搜索关键字、手机号、订单类型
         */
        @NativeCoroutines
        suspend fun requestAgentAllDriverList(searchDriverRequestModel: AgentSearchDriverRequestModel): List<DriverManagerModel> {
            // apply puts BQNetworkManager members such as createClient in scope for the block.
            BQNetworkManager.apply {
                // Only keyword is percent-encoded, e.g. "a b&c" becomes "a%20b%26c" so it cannot
                // split the query; phone and orderType go in unchanged.
                val allDriverListUrl = "${OrderApi.DriverList.value}?keyword=${searchDriverRequestModel.keyword.encodeURLQueryComponent()}&phone=${searchDriverRequestModel.phone}&orderType=${searchDriverRequestModel.orderType}"
                try {
                    // The client is closed before the body is read
                    val responseInfo = createClient().use { client ->
                        client.get(allDriverListUrl)
                    }.body<BQResponse<List<DriverManagerModel>>>()
                    try {
                        // Any code other than 200 fails, even if data is present; the mapped
                        // message is used for both the exception and its RequestInfo.
                        if (responseInfo.code != 200) throw BQException(
                            responseInfo.code,
                            ResponseMessageMapper.msgMapping(responseInfo),
                            RequestInfo(
                                allDriverListUrl,
                                try {
                                    // Encoding a typed null yields the JSON text "null", so
                                    // requestJson records no request body; "" only if encoding
                                    // throws.
                                    JsonHolder.json.encodeToString<AgentSearchDriverRequestModel?>(null)
                                } catch (e: Exception) {
                                    ""
                                },
                                ResponseMessageMapper.msgMapping(responseInfo)
                            )
                        )
                        // A null data field is an error, but an empty list is returned normally.
                        // DEV builds get code 999 with a parse-failure message; other builds get a
                        // default BQException.
                        return responseInfo.data ?: throw if (SessionManager.environment == Environment.DEV) BQException(
                            code = 999, message = "数据返回为空，数据解析失败"
                        ) else BQException()
                    } catch (e: BQException) {
                        // Rethrown as-is so the generic catch below does not rewrap it as code
                        // 999.
                        throw e
                    } catch (e: Exception) {
                        // Any other failure while checking the response becomes code 999, keeping
                        // the original message.
                        throw BQException(
                            999,
                            e.message,
                            RequestInfo(
                                allDriverListUrl,
                                try {
                                    JsonHolder.json.encodeToString<AgentSearchDriverRequestModel?>(null)
                                } catch (e: Exception) {
                                    ""
                                },
                                e.message ?: ""
                            )
                        )
                    }
                } catch (e: BQException) {
                    // The outer catch covers failures from the request and from body
                    // deserialization; BQException passes through unchanged.
                    throw e
                } catch (e: Exception) {
                    throw BQException(
                        999,
                        e.message,
                        RequestInfo(
                            allDriverListUrl,
                            try {
                                JsonHolder.json.encodeToString<AgentSearchDriverRequestModel?>(null)
                            } catch (e: Exception) {
                                ""
                            },
                            e.message ?: ""
                        )
                    )
                }
            }
        }

        /**
         * 检测司机车辆能源类型
         *
         * @param driverId 司机id
         * @param orderId 订单id
         * @return 接口返回值为1时为true
         */
        @NativeCoroutines
        suspend fun requestAgentCheckDriverVehicleEnergyType(
            driverId: String,
            orderId: String
        ): Boolean {
            BQNetworkManager.apply {
                val checkUrl =
                    "${OrderApi.AgentCheckDriverVehicleEnergyType.value}?driverId=${driverId}&orderId=${orderId}"
                try {
                    // The client is closed before the body is read
                    val responseInfo = createClient().use { client ->
                        client.get(checkUrl)
                    }.body<BQResponse<Int>>()
                    try {
                        if (responseInfo.code != 200) throw BQException(
                            responseInfo.code,
                            ResponseMessageMapper.msgMapping(responseInfo),
                            RequestInfo(
                                checkUrl,
                                try {
                                    JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                                } catch (e: Exception) {
                                    ""
                                },
                                ResponseMessageMapper.msgMapping(responseInfo)
                            )
                        )
                        // True only when data is exactly 1; null or any other value gives false
                        // rather than an error.
                        return responseInfo.data == 1
                    } catch (e: BQException) {
                        throw e
                    } catch (e: Exception) {
                        throw BQException(
                            999,
                            e.message,
                            RequestInfo(
                                checkUrl,
                                try {
                                    JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                                } catch (e: Exception) {
                                    ""
                                },
                                e.message ?: ""
                            )
                        )
                    }
                } catch (e: BQException) {
                    throw e
                } catch (e: Exception) {
                    throw BQException(
                        999,
                        e.message,
                        RequestInfo(
                            checkUrl,
                            try {
                                JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                            } catch (e: Exception) {
                                ""
                            },
                            e.message ?: ""
                        )
                    )
                }
            }
        }
    }
}
