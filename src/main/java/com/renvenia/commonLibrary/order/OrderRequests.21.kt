package com.renvenia.commonLibrary.order

import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyModel
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import app.network2.JsonHolder

class OrderRequests {
    companion object {
        @NativeCoroutines
        suspend fun requestOrderQuote(request: OrderQuoteOrderRequestModel) {
            val urlStr: String = OrderApi.OrderQuoteOrder.value
            var bodyStr: String = ""
            try {
                val responseBody: BQResponse<EmptyModel?> = BQNetworkManager.createClient().use { client ->
                    val httpResponse: HttpResponse =
                        client.post(urlString = urlStr) {
                            contentType(ContentType.Application.Json)
                            setBody(request)
                        }
                    httpResponse.body<BQResponse<EmptyModel?>>()
                }
                // Success means exactly code 200. A null code, or any other code, is treated as a
                // failure.
                if (responseBody.code != null && responseBody.code == 200) {
                    // The payload is not used. The caller only learns that no exception was
                    // thrown.
                    responseBody.`data`
                    return
                }
                val msg = responseBody.msgMapping()
                val debugMsg = responseBody.msgMapping()
                // If encoding the body fails, the failure is ignored and bodyStr stays empty, so
                // the server error is still reported.
                try {
                    when (request as Any?) {
                        is String -> {
                            bodyStr = request as String
                        }

                        else -> {
                            bodyStr = JsonHolder.json
                                .encodeToString<OrderQuoteOrderRequestModel?>(request)
                        }
                    }
                } catch (e: Exception) {
                }
                // The server's own code is passed through, and it may be null. The URL and encoded
                // body are attached for diagnostics.
                throw BQException(responseBody.code, msg, RequestInfo(urlStr, bodyStr, debugMsg))
            } catch (requestError: BQException) {
                throw requestError
            } catch (otherError: Exception) {
                // Failures other than BQException are reported with code 999
                val otherMsg: String? = otherError.message
                // The message stays null in otherMsg, but systemMessage gets an empty string
                // instead.
                val debugMsg: String = if (otherError.message != null) otherError.message!! else ""
                try {
                    when (request as Any?) {
                        is String -> {
                            bodyStr = request as String
                        }

                        else -> {
                            bodyStr = JsonHolder.json
                                .encodeToString<OrderQuoteOrderRequestModel?>(request)
                        }
                    }
                } catch (e: Exception) {
                }
                throw BQException(999, otherMsg, RequestInfo(urlStr, bodyStr, debugMsg))
            }
        }

        @NativeCoroutines
        suspend fun requestQrcodeLoseEfficacy(qrcodeId: String) {
            // The id is sent as the userDefinedQrcodeId query parameter, and the GET carries no
            // body.
            val urlStr: String = OrderApi.OrderCheckCustomQrCodeDel.value + "?userDefinedQrcodeId=" + qrcodeId
            var bodyStr: String = ""
            try {
                val httpResponse: HttpResponse = BQNetworkManager.createClient().use { client ->
                    client.get(urlString = urlStr) {}
                }
                val responseBody: BQResponse<String> = httpResponse.body<BQResponse<String>>()
                if (responseBody.code != null && responseBody.code == 200) {
                    responseBody.`data`
                    return
                }
                val msg = responseBody.msgMapping()
                val debugMsg = responseBody.msgMapping()
                try {
                    // There is no request body, so null is encoded and the recorded body becomes
                    // the JSON literal null.
                    bodyStr = JsonHolder.json
                        .encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                }
                throw BQException(responseBody.code, msg, RequestInfo(urlStr, bodyStr, debugMsg))
            } catch (requestError: BQException) {
                throw requestError
            } catch (otherError: Exception) {
                // Failures other than BQException are reported with code 999
                val otherMsg: String? = otherError.message
                val debugMsg: String = if (otherError.message != null) otherError.message!! else ""
                try {
                    bodyStr = JsonHolder.json
                        .encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                }
                throw BQException(999, otherMsg, RequestInfo(urlStr, bodyStr, debugMsg))
            }
        }

    }
}
