package com.renvenia.commonLibrary.withdrawBilling

import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import app.network2.JsonHolder
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

@Serializable
class AppCouponReceiveRecordClaimCouponRequestModel(
    var appCouponId: Long?,
)

class WithdrawBilling {

    companion object {

        @NativeCoroutines
        suspend fun requestAppCouponReceiveRecordClaimCoupon(
            appCouponId: Long?
        ) {
            val manager = BQNetworkManager
            val url = WithdrawalApi.appCouponReceiveRecordClaimCoupon.value
            val requestModel = AppCouponReceiveRecordClaimCouponRequestModel(appCouponId)

            try {
                // A client is created per call and closed by use once the response body is read.
                val response = manager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(requestModel)
                    }.body<BQResponse<Boolean>>()
                }
                // Only a response code of 200 counts as success; any other code is thrown as
                // BQException.
                if (response.code == 200) {
                    response.data
                    return
                }
                val code = response.code
                val message = response.msgMapping()
                val detail = response.msgMapping()
                // Serialized request body, attached to the error for diagnostics
                val body = try {
                    if ((requestModel as Any?) is String) requestModel as String
                    else JsonHolder.json.encodeToString<AppCouponReceiveRecordClaimCouponRequestModel?>(requestModel)
                } catch (e: Exception) {
                    ""
                }
                throw BQException(code, message, RequestInfo(url, body, detail))
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val detail = e.message ?: ""
                // If encoding the request fails, an empty body is attached so the error is still
                // thrown.
                val body = try {
                    if ((requestModel as Any?) is String) requestModel as String
                    else JsonHolder.json.encodeToString<AppCouponReceiveRecordClaimCouponRequestModel?>(requestModel)
                } catch (ignored: Exception) {
                    ""
                }
                // Any other failure, such as a network or decoding error, is reported as code 999
                // with the exception message as detail.
                throw BQException(999, e.message, RequestInfo(url, body, detail))
            }
        }
    }

}
