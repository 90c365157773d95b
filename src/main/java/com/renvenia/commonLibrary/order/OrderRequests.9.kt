package com.renvenia.commonLibrary.order

import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.ResponseMessageMapper
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.utils.io.core.use
import app.network2.JsonHolder
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/**
 * 订单服务相关的 `suspend` 请求封装。
 */
class OrderRequests {
    companion object {
        /**
         * 获取“车主二维码 URL”。
         *
         * 请求示例：
         * - Method：`GET`
         * - Param/Body：无
         *
         * 数据含义：
         * - `data`：二维码指向的 URL（String，可能为 null）。
         *
         * 状态码/异常语义：
         * - `code != 200`：抛出 [BQException]，错误文案由 [ResponseMessageMapper] 映射。
         * - 其它异常（网络错误/序列化错误/被取消等）：统一包装为 code 为 999 的 [BQException] 抛出。
         *
         * @param captainId 车主账号 ID。
         * @return 二维码 URL，可能为 null。
         * @throws BQException 当请求失败或业务返回非 200 时抛出。
         */
        @NativeCoroutines
        suspend fun requestCaptainQrcode(captainId: String): String? {
            // captainId is appended directly to the path, with no separator or encoding added
            // here.
            val requestUrl = OrderApi.CarCaptainQrCodeIdJoint.value + captainId
            try {
                // 客户端在读取响应体之前关闭
                val response: BQResponse<String> =
                    BQNetworkManager.createClient().use { it.get(requestUrl) }.body()
                // Only code 200 counts as success. Any other code, including other 2xx values,
                // throws.
                return when (response.code) {
                    200 -> response.data
                    else -> throw BQException(
                        response.code,
                        ResponseMessageMapper.msgMapping(response),
                        RequestInfo(
                            requestUrl,
                            try {
                                // This endpoint sends no body, so the request info records a
                                // serialized null. If encoding fails, an empty string is used so
                                // that building the error never hides the original failure.
                                JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                            } catch (ignored: Exception) {
                                ""
                            },
                            ResponseMessageMapper.msgMapping(response)
                        )
                    )
                }
            } catch (e: BQException) {
                // Rethrown as is so a non-200 business error keeps its own code and message and is
                // not rewrapped as 999 by the catch below.
                throw e
            } catch (e: Exception) {
                // Every other failure ends up here with code 999. Its message becomes both the
                // exception message and responseJson.
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        requestUrl,
                        try {
                            JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                        } catch (ignored: Exception) {
                            ""
                        },
                        e.message.orEmpty()
                    )
                )
            }
        }

        /**
         * 查询保险费用。
         *
         * @param orderId 订单 ID
         * @param driverId 司机 ID
         * @param carId 车类 ID
         * @param isBidding 是否竞价保险
         * @return 保险费用，未返回时为 0.0
         * @throws BQException 当请求失败或业务返回异常码时抛出。
         */
        @NativeCoroutines
        suspend fun requestDriverInsuranceCost(
            orderId: String,
            driverId: String,
            carId: String,
            isBidding: Boolean,
        ): Double {
            val param = DriverInsuranceRequest(
                orderId = orderId,
                driverId = driverId,
                carId = carId
            )
            // isBidding only selects the endpoint. The query parameters are the same for both.
            val requestUrl = if (isBidding) {
                OrderApi.OrderDriverBiddingInsuranceCost.value
            } else {
                OrderApi.OrderDriverInsuranceCost.value
            }
            try {
                val response: BQResponse<Double> =
                    BQNetworkManager.createClient().use { client ->
                        client.get(requestUrl) {
                            // 将请求模型的非 null 字段作为查询参数
                            val jsonValue = JsonHolder.json.encodeToString(DriverInsuranceRequest.serializer(), param)
                            // Each field of the request model becomes one query parameter. Strings
                            // use their raw content, so orderId "A1" is sent as orderId=A1 rather
                            // than with quotes. Numbers and booleans use their JSON text, and
                            // JsonNull fields are left out.
                            val paramsMap = JsonHolder.json.parseToJsonElement(jsonValue)
                                .jsonObject
                            paramsMap.forEach { it1 ->
                                if (it1.value !is JsonNull) {
                                    parameter(
                                        it1.key, if (it1.value is JsonPrimitive)
                                            (if ((it1.value as JsonPrimitive).isString) (it1.value as JsonPrimitive).content else it1.value.toString())
                                        else it1.value.toString()
                                    )
                                }
                            }
                        }
                    }.body()
                when (response.code) {
                    // A 200 response with null data returns 0.0, so a missing cost looks the same
                    // as a zero cost.
                    200 -> return response.data ?: 0.0
                    else -> throw BQException(
                        response.code,
                        ResponseMessageMapper.msgMapping(response),
                        RequestInfo(
                            requestUrl,
                            try {
                                JsonHolder.json.encodeToString(DriverInsuranceRequest.serializer().nullable, param)
                            } catch (ignored: Exception) {
                                ""
                            },
                            ResponseMessageMapper.msgMapping(response)
                        )
                    )
                }
            } catch (e: BQException) {
                // Same rethrow as above, so a non-200 code is not turned into 999.
                throw e
            } catch (e: Exception) {
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        requestUrl,
                        try {
                            JsonHolder.json.encodeToString(DriverInsuranceRequest.serializer().nullable, param)
                        } catch (ignored: Exception) {
                            ""
                        },
                        e.message.orEmpty()
                    )
                )
            }
        }
    }
}
