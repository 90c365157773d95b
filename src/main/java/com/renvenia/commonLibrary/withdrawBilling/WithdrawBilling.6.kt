package com.renvenia.commonLibrary.withdrawBilling

import com.renvenia.common.Environment
import com.renvenia.commonLibrary.incomeExpend.FreezeQuotaVO
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.builtins.nullable
import app.network2.JsonHolder
import app.platform.SessionManager

class WithdrawBilling {

    companion object {

        // 获取冻结金额
        @NativeCoroutines
        suspend fun requestFreezeAmount(): FreezeQuotaVO? {
            val url = WithdrawalApi.FreezeAmount.value
            var body = ""
            try {
                val client = BQNetworkManager.createClient()
                // The client is closed by use, also when the request fails
                val res = client.use {
                    it.post {
                        url(url)
                        contentType(ContentType.Application.Json)
                    }.body<BQResponse<FreezeQuotaVO>>()
                }
                if (res.code == 200) {
                    // A 200 with no data returns null here, while the bill list treats missing
                    // data as an error.
                    return res.data
                } else {
                    body = try {
                        // The body recorded for the error report is the serialized null request. A
                        // serialization failure leaves it empty rather than masking the original
                        // error.
                        JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                    } catch (err: Exception) {
                        ""
                    }
                    throw BQException(res.code, msgMapping(res), RequestInfo(url, body, msgMapping(res)))
                }
            } catch (err: BQException) {
                // Rethrown as is, so the server-code errors thrown inside the try are not
                // rewrapped as code 999 by the next catch.
                throw err
            } catch (err: Exception) {
                val errorCode = 999 // 未知错误
                val errorMsg = err.message
                //默认为空
                var reason = err.message ?: ""
                body = try {
                    JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                } catch (err: Exception) {
                    ""
                }
                throw BQException(errorCode, errorMsg, RequestInfo(url, body, reason))
            }
        }

        @NativeCoroutines
        suspend fun requestNegativeBillList(transportNumber: String): List<NegativeBillListModel> {
            val url = WithdrawalApi.DriverSettlementBillNegativeBillDetail.value
            val model = NegativeBillListRequestModel(
                transportNumber
            )
            var body = ""
            try {
                val client = BQNetworkManager.createClient()
                // The client is closed by use, also when the request fails
                val res = client.use {
                    it.post {
                        url(url)
                        contentType(ContentType.Application.Json)
                        setBody(model)
                    }.body<BQResponse<List<NegativeBillListModel>>>()
                }
                if (res.code == 200) {
                    // This exception is thrown inside the try and passes out unchanged through the
                    // BQException catch. Only DEV builds get the readable message.
                    return res.data ?: throw if (SessionManager.environment == Environment.DEV) {
                        BQException(999, "数据返回为空，数据解析失败")
                    } else {
                        BQException()
                    }
                } else {
                    body = try {
                        // The error report carries the serialized request model, so the failing
                        // transport number can be traced.
                        JsonHolder.json.encodeToString(NegativeBillListRequestModel.serializer().nullable, model)
                    } catch (err: Exception) {
                        ""
                    }
                    throw BQException(
                        res.code,
                        msgMapping(res),
                        RequestInfo(url, body, msgMapping(res))
                    )
                }
            } catch (err: BQException) {
                throw err
            } catch (err: Exception) {
                val errorCode = 999 // 未知错误
                val errorMsg = err.message
                //默认为空
                var reason = err.message ?: ""
                body = try {
                    JsonHolder.json.encodeToString(NegativeBillListRequestModel.serializer().nullable, model)
                } catch (err: Exception) {
                    ""
                }
                throw BQException(errorCode, errorMsg, RequestInfo(url, body, reason))
            }
        }
    }
}
