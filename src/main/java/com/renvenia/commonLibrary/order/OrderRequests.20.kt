package com.renvenia.commonLibrary.order

import com.renvenia.common.Environment
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.ResponseMessageMapper
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import app.network2.JsonHolder
import app.platform.SessionManager

/**
 * Order API calls exposed as companion functions. Each returns data only when the response code is
 * 200 and data is non-null; every failure reaches the caller as a BQException.
 */
class OrderRequests {

    companion object {

        @NativeCoroutines
        suspend fun requestOrderQrcode(
            params: OrderQrcodeRequestModel,
        ): OrderQrcodeModel {
            val url = OrderApi.CarCaptainQrcodeShowNew.value
            var paramsJson = ""
            try {
                val response: BQResponse<OrderQrcodeModel> =
                    BQNetworkManager.createClient().use {
                        it.post {
                            url(url)
                            contentType(ContentType.Application.Json)
                            setBody(params)
                        }.body()
                    }
                //验证
                if (response.code != 200) {
                    val responseMessage = ResponseMessageMapper.msgMapping(response)
                    // The params are encoded only on failure, for RequestInfo. An encoding error
                    // is swallowed, so paramsJson stays empty and the server error is still
                    // thrown.
                    try {
                        paramsJson = JsonHolder.json.encodeToString(params)
                    } catch (_: Exception) {
                    }
                    throw BQException(
                        response.code,
                        responseMessage,
                        RequestInfo(url, paramsJson, responseMessage)
                    )
                }
                val orderQrcodeModel = response.data
                return orderQrcodeModel
                    ?: throw if (SessionManager.getEnvironment() == Environment.DEV) {
                        BQException(999, "数据返回为空，数据解析失败")
                    } else {
                        BQException()
                    }
            } catch (bqException: BQException) {
                // BQExceptions thrown above are rethrown as they are, so the handler below does
                // not rewrap them as 999.
                throw bqException
            } catch (ex: Exception) {
                // Transport and parsing errors become code 999. A null exception message is
                // recorded as an empty string in RequestInfo.
                try {
                    paramsJson = JsonHolder.json.encodeToString(params)
                } catch (_: Exception) {
                }
                throw BQException(
                    999,
                    ex.message,
                    RequestInfo(url, paramsJson, ex.message ?: "")
                )
            }
        }

        @NativeCoroutines
        suspend fun requestOrderQuotaReminderInfo(
            params: OrderQuotaReminderInfoRequestModel,
        ): OrderQuotaReminderInfoModel {
            val url = OrderApi.OrderQuotaReminderInfo.value
            var paramsJson = ""
            try {
                val response: BQResponse<OrderQuotaReminderInfoModel> =
                    BQNetworkManager.createClient().use {
                        it.post {
                            url(url)
                            contentType(ContentType.Application.Json)
                            setBody(params)
                        }.body()
                    }
                //验证
                if (response.code != 200) {
                    val responseMessage = ResponseMessageMapper.msgMapping(response)
                    // The params are encoded only on failure. An encoding error is ignored, so the
                    // request error still propagates.
                    try {
                        paramsJson = JsonHolder.json.encodeToString(params)
                    } catch (_: Exception) {
                    }
                    throw BQException(
                        response.code,
                        responseMessage,
                        RequestInfo(url, paramsJson, responseMessage)
                    )
                }
                val orderQuotaReminderInfoModel = response.data
                return orderQuotaReminderInfoModel
                    ?: throw if (SessionManager.getEnvironment() == Environment.DEV) {
                        BQException(999, "数据返回为空，数据解析失败")
                    } else {
                        BQException()
                    }
            } catch (bqException: BQException) {
                throw bqException
            } catch (ex: Exception) {
                try {
                    paramsJson = JsonHolder.json.encodeToString(params)
                } catch (_: Exception) {
                }
                throw BQException(
                    999,
                    ex.message,
                    RequestInfo(url, paramsJson, ex.message ?: "")
                )
            }
        }
    }
}
