package com.renvenia.commonLibrary.order

import com.renvenia.common.Environment
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import environment.EnvironmentHolder
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import app.network2.JsonHolder

class OrderRequests {

    companion object {

        /**
         * 获取竞标花名单列表
         * - Parameter orderID: 订单id
         */
        @NativeCoroutines
        suspend fun requestOrderBiddingCargoList(orderID: String): OrderBiddingCargoListModel {
            // orderID is appended directly to the path with no separator or encoding, so an empty
            // orderID requests the bare prefix.
            val requestUrl = OrderApi.OrderBiddingCargoJoint.value + orderID
            val data = try {
                // The client is closed once the response has been received; the body is read afterwards.
                val response = BQNetworkManager.createClient().use { client -> client.get(requestUrl) }
                val bqResponse = response.body<BQResponse<OrderBiddingCargoListModel>>()
                // Only code 200 counts as success, and even then data may be null, which is
                // handled after the try.
                if (bqResponse.code == 200) {
                    bqResponse.data
                } else {
                    val code = bqResponse.code
                    val message = bqResponse.msgMapping()
                    val detail = bqResponse.msgMapping()
                    var requestJson = ""
                    try {
                        // A GET sends no body, so the logged request JSON is the encoding of null.
                        // If encoding fails, it stays "" so the error report itself never throws.
                        requestJson = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                    }
                    throw BQException(code, message, RequestInfo(requestUrl, requestJson, detail))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val detail = e.message ?: ""
                var requestJson = ""
                try {
                    requestJson = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e2: Exception) {
                }
                // Network, decoding and other failures all become code 999, with the exception
                // message kept as the detail.
                throw BQException(999, e.message, RequestInfo(requestUrl, requestJson, detail))
            }
            // A null payload is an error even after code 200. DEV gets an explicit message, and
            // other environments get the default BQException.
            return data ?: throw if (EnvironmentHolder.environment == Environment.DEV) {
                BQException(999, "数据返回为空，数据解析失败")
            } else {
                BQException()
            }
        }

        /**
         * 获取竞标详情
         * - Parameter orderID: 订单id
         */
        @NativeCoroutines
        suspend fun requestOrderBiddingDetail(orderID: String): OrderBiddingDetailModel {
            val requestUrl = OrderApi.OrderBiddingDetailJoint.value + orderID
            // The error handling matches requestOrderBiddingCargoList: non-200 codes keep their
            // code, other failures become 999, and a null payload throws.
            val data = try {
                // The client is closed once the response has been received; the body is read afterwards.
                val response = BQNetworkManager.createClient().use { client -> client.get(requestUrl) }
                val bqResponse = response.body<BQResponse<OrderBiddingDetailModel>>()
                if (bqResponse.code == 200) {
                    bqResponse.data
                } else {
                    val code = bqResponse.code
                    val message = bqResponse.msgMapping()
                    val detail = bqResponse.msgMapping()
                    var requestJson = ""
                    try {
                        requestJson = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                    }
                    throw BQException(code, message, RequestInfo(requestUrl, requestJson, detail))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val detail = e.message ?: ""
                var requestJson = ""
                try {
                    requestJson = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e2: Exception) {
                }
                throw BQException(999, e.message, RequestInfo(requestUrl, requestJson, detail))
            }
            return data ?: throw if (EnvironmentHolder.environment == Environment.DEV) {
                BQException(999, "数据返回为空，数据解析失败")
            } else {
                BQException()
            }
        }
    }
}
