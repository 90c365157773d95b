package com.renvenia.commonLibrary.oil

import com.renvenia.common.Environment
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.ResponseMessageMapper
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import config.AppConfig
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import app.network2.JsonHolder
import kotlinx.serialization.encodeToString

class FuelRequests {
    companion object {
        /**
         * 距离自动选择单位转换
         */
        fun distanceConversion(distance: Any?): DistanceResult {
            val distanceConverResult = DistanceResult()
            // A non-numeric or NaN distance returns a DistanceResult that was never filled in, so
            // callers get its default fields.
            if (distance !is Number) {
                return distanceConverResult
            } else if (distance.toDouble().isNaN() == true) {
                return distanceConverResult
            }
            // The colour class uses its own thresholds (500 and 100000), independent of the unit
            // thresholds below. Negative values count as "success".
            if (distance.toDouble() < 500) {
                distanceConverResult.className = "success"
            } else if (distance.toDouble() < 100000) {
                distanceConverResult.className = "primary"
            } else {
                distanceConverResult.className = "danger"
            }
            // Math.rint rounds half to even, and rounding happens after the threshold test. For
            // example, 999.6 gives "1000" 米 rather than switching to 公里.
            if (distance.toDouble() < 1000) {
                distanceConverResult.value = "${Math.rint(distance.toDouble()).toInt()}"
                distanceConverResult.unit = "米"
            } else if (distance.toDouble() < 10000) {
                // Shows one decimal in kilometres. For example, 1234 gives rint(12.34) / 10 = 1.2,
                // and 9960 gives rint(99.6) / 10 = 10.0.
                distanceConverResult.value =
                    "${Math.rint(distance.toDouble() / 100) / 10}"
                distanceConverResult.unit = "公里"
            } else {
                // Whole kilometres with half-to-even rounding. For example, 12500 gives rint(12.5)
                // = 12 and 13500 gives 14. An infinite distance saturates at Int.MAX_VALUE.
                distanceConverResult.value = "${Math.rint(distance.toDouble() / 1000).toInt()}"
                distanceConverResult.unit = "公里"
            }
            return distanceConverResult
        }

        /**
         * Builds a new map on every call. An oilNo "parent" refers to a key of "energyType". Entry
         * 301 has no parent, and energy type 5 has no oilNo entries.
         */
        fun getOilData(): Map<String, Any> {
            return mapOf(
                "energyType" to mapOf(
                    1 to "柴油",
                    2 to "天然气",
                    3 to "新能源",
                    5 to "线下油卡"
                ),
                "oilNo" to listOf(
                    mapOf(
                        "type" to "柴油",
                        "id" to 101,
                        "parent" to 1,
                        "value" to "0#",
                    ),
                    mapOf(
                        "type" to "柴油",
                        "id" to 102,
                        "parent" to 1,
                        "value" to "-10#",
                    ),
                    mapOf(
                        "type" to "柴油",
                        "id" to 103,
                        "parent" to 1,
                        "value" to "-20#",
                    ),
                    mapOf(
                        "type" to "柴油",
                        "id" to 104,
                        "parent" to 1,
                        "value" to "-30#",
                    ),
                    mapOf(
                        "type" to "柴油",
                        "id" to 105,
                        "parent" to 1,
                        "value" to "-35#",
                    ),
                    mapOf(
                        "type" to "柴油",
                        "id" to 106,
                        "parent" to 1,
                        "value" to "-40#",
                    ),
                    mapOf(
                        "type" to "柴油",
                        "id" to 107,
                        "parent" to 1,
                        "value" to "-50#",
                    ),
                    mapOf(
                        "type" to "柴油",
                        "id" to 108,
                        "parent" to 1,
                        "value" to "5#",
                    ),
                    mapOf(
                        "type" to "柴油",
                        "id" to 109,
                        "parent" to 1,
                        "value" to "10#",
                    ),

                    mapOf(
                        "type" to "天然气",
                        "id" to 201,
                        "parent" to 2,
                        "value" to "压缩天然气",
                    ),
                    mapOf(
                        "type" to "天然气",
                        "id" to 202,
                        "parent" to 2,
                        "value" to "液化天然气",
                    ),
                    mapOf(
                        "type" to "天然气",
                        "id" to 203,
                        "parent" to 2,
                        "value" to "液化天然气（立方米）"
                    ),
                    mapOf(
                        "type" to "天然气",
                        "id" to 204,
                        "parent" to 2,
                        "value" to "LNG"
                    ),
                    mapOf(
                        "type" to "天然气",
                        "id" to 205,
                        "parent" to 2,
                        "value" to "CNG"
                    ),

                    mapOf(
                        "type" to "新能源",
                        "id" to 301,
                        "value" to "新能源",
                    ),
                ),
                "oilBrand" to listOf(
                    mapOf(
                        "id" to 1,
                        "value" to "国储",
                        "code" to "GC"
                    ),
                    mapOf(
                        "id" to 2,
                        "value" to "航油",
                        "code" to "HY"
                    ),
                    mapOf(
                        "id" to 3,
                        "value" to "和顺",
                        "code" to "HS"
                    ),
                    mapOf(
                        "id" to 4,
                        "value" to "壳牌",
                        "code" to "QP"
                    ),
                    mapOf(
                        "id" to 5,
                        "value" to "民营",
                        "code" to "MY"
                    ),
                    mapOf(
                        "id" to 6,
                        "value" to "云岭",
                        "code" to "YL"
                    ),
                    mapOf(
                        "id" to 7,
                        "value" to "中海油",
                        "code" to "ZHY"
                    ),
                    mapOf(
                        "id" to 8,
                        "value" to "中化石油",
                        "code" to "ZHSY"
                    ),
                    mapOf(
                        "id" to 9,
                        "value" to "中石油",
                        "code" to "ZSY"
                    ),
                    mapOf(
                        "id" to 10,
                        "value" to "中石化",
                        "code" to "ZSH"
                    ),
                    mapOf(
                        "id" to 99,
                        "value" to "其他",
                        "code" to "OTHERS"
                    )
                )
            )
        }
        @NativeCoroutines
        suspend fun requestCreateFuelOrder(request: FuelOrderRequest): CreateFuelOrderModel {
            val url: String = OilApi.FuelActiveCreateOrder.value
            val data: CreateFuelOrderModel? = try {
                // The client is closed before the response code is inspected
                val response: BQResponse<CreateFuelOrderModel> =
                    BQNetworkManager.createClient().use { client ->
                        client.post(url) {
                            contentType(ContentType.Application.Json)
                            this.setBody(request)
                        }.body()
                    }
                // Only code 200 yields data. Any other code becomes a BQException carrying the
                // mapped server message and the request as JSON.
                if (response.code == 200) {
                    response.data
                } else {
                    val exception = BQException(
                        response.code,
                        ResponseMessageMapper.msgMapping(response),
                        RequestInfo(
                            url,
                            try {
                                // The request is typed FuelOrderRequest, so the String branch is
                                // never taken here and the request is always JSON-encoded. If
                                // encoding throws, the parameters fall back to an empty string.
                                val body: Any = request
                                if (body is String) body
                                else JsonHolder.json.encodeToString<FuelOrderRequest?>(request)
                            } catch (e: Exception) {
                                ""
                            },
                            ResponseMessageMapper.msgMapping(response)
                        )
                    )
                    throw exception
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                // Every other failure, such as transport errors or a body that cannot be
                // deserialized, is reported with code 999 and the exception message.
                throw BQException(
                    999, e.message, RequestInfo(
                        url,
                        try {
                            val body: Any = request
                            if (body is String) body
                            else JsonHolder.json.encodeToString<FuelOrderRequest?>(request)
                        } catch (e: Exception) {
                            ""
                        },
                        e.message ?: ""
                    )
                )
            }
            // A 200 response with null data still fails. Only the DEV environment gets a
            // descriptive message; other environments throw a default BQException.
            return data ?: throw if (AppConfig.environment == Environment.DEV) {
                BQException(999, "数据返回为空，数据解析失败")
            } else {
                BQException()
            }
        }

    }
}
