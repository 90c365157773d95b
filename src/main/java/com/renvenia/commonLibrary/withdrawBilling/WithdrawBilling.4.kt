package com.renvenia.commonLibrary.withdrawBilling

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
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use

import app.platform.SessionManager
import app.network2.JsonHolder

import kotlinx.serialization.builtins.nullable

class WithdrawBilling {
    companion object {
        // region 优惠券接口
        /** app优惠券接收记录分页查询通知（提醒）优惠券 */
        @NativeCoroutines
        suspend fun requestAppCouponReceiveRecordQueryAppUserPaging(): List<CouponReceiveModel> {
            // Read before the try so both error paths can attach the URL to RequestInfo.
            val url = WithdrawalApi.appCouponReceiveRecordQuerySettlementRemindCoupons.value
            try {
                // A fresh client per call, closed by use whether the request succeeds or throws.
                val client = BQNetworkManager.createClient()
                // 请求结束或失败时都关闭客户端
                val bqResponse: BQResponse<List<CouponReceiveModel>> =
                    client.use {
                        val response: HttpResponse =
                            it.post {
                                url(url)
                                contentType(ContentType.Application.Json)
                            }
                        response.body()
                    }
                // Only code 200 counts as success; any other code becomes a BQException with the
                // mapped message and request details.
                return if (bqResponse.code == 200) {
                    // A 200 with null data is still a failure: DEV builds throw code 999 with a
                    // parse-failure message, other builds throw a default BQException.
                    bqResponse.data ?: run {
                        if (SessionManager.environment == Environment.DEV) {
                            throw BQException(999, "数据返回为空，数据解析失败")
                        }
                        throw BQException()
                    }
                } else {
                    throw BQException(
                        bqResponse.code,
                        msgMapping(bqResponse),
                        RequestInfo(
                            url,
                            try {
                                    // No request body is sent, so the logged request JSON is an
                                    // encoded null; an encoding failure falls back to an empty
                                    // string rather than masking the real error.
                                    JsonHolder.json.encodeToString(
                                        EmptyRequestModel.serializer().nullable,
                                        null,
                                    )
                                } catch (e: Exception) {
                                    ""
                                },
                            msgMapping(bqResponse),
                        ),
                    )
                }
            } catch (e: BQException) {
                // Rethrown as is so the generic handler below does not rewrap server errors as
                // code 999.
                throw e
            } catch (e: Exception) {
                // Transport, serialization and client errors all surface as code 999 carrying the
                // original message, so callers only ever see BQException.
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        url,
                        try {
                                JsonHolder.json.encodeToString(
                                    EmptyRequestModel.serializer().nullable,
                                    null,
                                )
                            } catch (ignored: Exception) {
                                ""
                            },
                        e.message ?: "",
                    ),
                )
            }
        }

        /** app优惠券接收记录记录结算提醒 */
        @NativeCoroutines
        suspend fun requestAppCouponReceiveRecordRecordSettlementRemind() {
            val url = WithdrawalApi.appCouponReceiveRecordRecordSettlementRemind.value
            try {
                val client = BQNetworkManager.createClient()
                // 请求结束或失败时都关闭客户端
                val bqResponse: BQResponse<Boolean> =
                    client.use {
                        val response: HttpResponse =
                            it.post {
                                url(url)
                                contentType(ContentType.Application.Json)
                            }
                        response.body()
                    }
                // Success returns Unit; the Boolean payload is not inspected, so a false or null
                // data still counts as success.
                return if (bqResponse.code == 200) {
                } else {
                    // Same error shape as the coupon query, so callers handle both calls alike.
                    throw BQException(
                        bqResponse.code,
                        msgMapping(bqResponse),
                        RequestInfo(
                            url,
                            try {
                                    JsonHolder.json.encodeToString(
                                        EmptyRequestModel.serializer().nullable,
                                        null,
                                    )
                                } catch (e: Exception) {
                                    ""
                                },
                            msgMapping(bqResponse),
                        ),
                    )
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        url,
                        try {
                                JsonHolder.json.encodeToString(
                                    EmptyRequestModel.serializer().nullable,
                                    null,
                                )
                            } catch (ignored: Exception) {
                                ""
                            },
                        e.message ?: "",
                    ),
                )
            }
        }
        // endregion
    }
}
