package com.renvenia.commonLibrary.oil

import com.renvenia.common.Environment
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.encodeURLQueryComponent
import io.ktor.utils.io.core.use
import kotlinx.serialization.builtins.nullable
import app.network2.JsonHolder
import app.platform.SessionManager

class FuelRequests {

    companion object {

        /**
         * Posts the fuel payment request and returns the payment result.
         * Any failure is turned into a BQException carrying the request details.
         */
        @NativeCoroutines
        suspend fun requestFuelPayment(request: FuelPaymentRequest): FuelPaymentResult {
            val manager = BQNetworkManager
            val url = OilApi.FuelActivePayment.value
            try {
                val result: BQResponse<FuelPaymentResult> = manager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(request)
                    }.body()
                }
                if (result.code == 200) {
                    // A 200 reply with null data still fails. In DEV it carries code 999 and a
                    // message; elsewhere it is a default BQException.
                    return result.data ?: throw if (SessionManager.environment == Environment.DEV)
                        BQException(999, "数据返回为空，数据解析失败")
                    else BQException()
                } else {
                    val code = result.code
                    // Message and info both come from the mapped server message.
                    val message = result.msgMapping()
                    val info = result.msgMapping()
                    var requestJson = ""
                    try {
                        // The request is recorded for diagnostics only. It is used directly if it
                        // is a String and JSON-encoded otherwise.
                        requestJson = (request as Any) as? String
                            ?: JsonHolder.json.encodeToString(FuelPaymentRequest.serializer().nullable, request)
                    } catch (e: Exception) {
                        // the request body is left empty if it cannot be serialized
                    }
                    throw BQException(
                        code,
                        message,
                        RequestInfo(url, requestJson, info)
                    )
                }
            } catch (e: BQException) {
                // Rethrown as is so that errors built above, including the empty-data case, keep
                // their own code instead of being wrapped again as 999.
                throw e
            } catch (e: Exception) {
                val message = e.message
                val info = e.message ?: ""
                var requestJson = ""
                try {
                    requestJson = (request as Any) as? String
                        ?: JsonHolder.json.encodeToString(FuelPaymentRequest.serializer().nullable, request)
                } catch (e2: Exception) {
                    // the request body is left empty if it cannot be serialized
                }
                // Network, transport and body-decoding failures all end up here as code 999, with
                // the exception message used as both message and info.
                throw BQException(999, message, RequestInfo(url, requestJson, info))
            }
        }

        /**
         * 油品支付优惠配置
         */
        @NativeCoroutines
        suspend fun requestFuelPreferentialConfig(accountId: Int, city: String): FuelPreferentialConfigModel {
            val manager = BQNetworkManager
            val url =
                OilApi.FuelPreferentialConfigJoint.value + accountId.toString() + "/" + city.encodeURLQueryComponent()
            try {
                val response = manager.createClient().use { client ->
                    client.get(url)
                }
                val result: BQResponse<FuelPreferentialConfigModel> = response.body()
                if (result.code == 200) {
                    return result.data ?: throw if (SessionManager.environment == Environment.DEV)
                        BQException(999, "数据返回为空，数据解析失败")
                    else BQException()
                } else {
                    val code = result.code
                    val message = result.msgMapping()
                    val info = result.msgMapping()
                    var emptyBodyJson = ""
                    try {
                        // With the nullable serializer, null encodes to "null", so a GET is
                        // recorded with that body.
                        emptyBodyJson = JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                    } catch (e: Exception) {
                        // the request body is left empty if it cannot be serialized
                    }
                    throw BQException(
                        code,
                        message,
                        RequestInfo(url, emptyBodyJson, info)
                    )
                }
            } catch (e: BQException) {
                // Keeps errors raised above from being turned into code 999.
                throw e
            } catch (e: Exception) {
                val message = e.message
                val info = e.message ?: ""
                var emptyBodyJson = ""
                try {
                    emptyBodyJson = JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                } catch (e2: Exception) {
                    // the request body is left empty if it cannot be serialized
                }
                throw BQException(999, message, RequestInfo(url, emptyBodyJson, info))
            }
        }
    }
}
