package com.renvenia.commonLibrary.mailingReceipt

import app.network2.JsonHolder
import com.renvenia.commonLibrary.waybill.WaybillReceiptAddressModel
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString

class MailingReceiptRepository {
    companion object {

        @NativeCoroutines
        suspend fun requestDeleteExpressAddress(
            addressId: String,
        ) {
            val requestUrl = MailingReceiptApi.ExpressAddressJoint.value + addressId
            try {
                // Each call creates its own client, and use closes it when the block ends.
                val response = BQNetworkManager.createClient().use { client ->
                    client.delete {
                        url(requestUrl)
                        contentType(ContentType.Application.Json)
                    }.body<BQResponse<String>>()
                }
                // Success is judged by the code in the response body's envelope, not the HTTP
                // status. Any other code becomes a BQException that carries that code.
                if (response.code == 200) {
                    response.data
                    return
                }
                val code = response.code
                val message = response.msgMapping()
                val detail = response.msgMapping()
                var requestBody = ""
                try {
                    // This request has no body, so the logged body is an encoded null. It stays
                    // empty if encoding fails.
                    requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                }
                throw BQException(code, message, RequestInfo(requestUrl, requestBody, detail))
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val detail = e.message ?: ""
                var errJson = ""
                try {
                    errJson = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (ignored: Exception) {
                }
                // Code 999 marks transport, parsing or cast failures. The detail is empty when the
                // exception has no message.
                throw BQException(999, message, RequestInfo(requestUrl, errJson, detail))
            }
        }

        @NativeCoroutines
        suspend fun requestDriverWaybillReceiptAddress(transportOrderId: String) : WaybillReceiptAddressModel {
            // transportOrderId is added to the query string exactly as given.
            val requestUrl = MailingReceiptApi.TransportOrderReceiptAddress.value + "?transportOrderId=" + transportOrderId
            try {
                val httpResponse = BQNetworkManager.createClient().use { client ->
                    client.get {
                        url(requestUrl)
                    }
                }
                val response = httpResponse.body<BQResponse<WaybillReceiptAddressModel>>()
                if (response.code == 200) {
                    // If data is null, this cast throws, and the catch below reports it as code
                    // 999.
                    return response.data as WaybillReceiptAddressModel
                }
                val code = response.code
                val message = response.msgMapping()
                val detail = response.msgMapping()
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                }
                throw BQException(code, message, RequestInfo(requestUrl, requestBody, detail))
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val detail = e.message ?: ""
                var errJson = ""
                try {
                    errJson = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (ignored: Exception) {
                }
                throw BQException(999, message, RequestInfo(requestUrl, errJson, detail))
            }
        }
    }
}
