package com.renvenia.commonLibrary.order

import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.ResponseMessageMapper
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import app.network2.JsonHolder
import kotlinx.serialization.builtins.nullable

/**
 * Every call here either returns the server's data on code 200 or throws a BQException that
 * carries the url, the encoded request and the response text.
 */
class OrderRequests {
    companion object {
        @NativeCoroutines
        suspend fun requestOrderCaptainQrcodeDetailCheck(qrcodeId: String): Unit {
            val url = OrderApi.OrderCaptainQrcodeDetailCheck.value + "?captainUndertakeQrcodeId=$qrcodeId"
            try {
                // A new client is made on each call and closed by use.
                val client = BQNetworkManager.createClient()
                // The client is closed before the body is read.
                val response: BQResponse<String> = client.use {
                    it.request {
                        url(url)
                        method = HttpMethod.Get
                    }
                }.body()
                if (response.code == 200) {
                    response.data
                } else {
                    throw BQException(
                        response.code,
                        ResponseMessageMapper.msgMapping(response),
                        RequestInfo(
                            url,
                            try {
                                // There is no request body, so the nullable serializer encodes
                                // null. Only an exception falls back to "".
                                JsonHolder.json.encodeToString(
                                    EmptyRequestModel.serializer().nullable,
                                    null
                                )
                            } catch (_: Exception) {
                                ""
                            },
                            ResponseMessageMapper.msgMapping(response)
                        )
                    )
                }
            } catch (exception: Exception) {
                // A BQException built for a non-200 reply is rethrown as it is, so the catch below
                // does not wrap it again as code 999.
                if (exception is BQException) throw exception
                val responseJsonString = exception.message ?: ""
                // Code 999 covers every other failure, such as transport or decoding errors. The
                // exception message doubles as the response text, or empty when it has none.
                throw BQException(
                    999,
                    exception.message,
                    RequestInfo(
                        url,
                        try {
                            JsonHolder.json.encodeToString(
                                EmptyRequestModel.serializer().nullable,
                                null
                            )
                        } catch (_: Exception) {
                            ""
                        },
                        responseJsonString
                    )
                )
            }
        }
        @NativeCoroutines
        suspend fun requestOrderCaptainQrcodeReceiving(request: OrderReceivingParam): AgentQrcodeReceivingRequest? {
            val url = OrderApi.OrderCaptainQrcodeReceiving.value
            try {
                val client = BQNetworkManager.createClient()
                // Unlike the QR code check, the body is decoded inside use, before the client is
                // closed.
                val response: BQResponse<AgentQrcodeReceivingRequest> = client.use {
                    it.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(request)
                    }.body()
                }
                // A 200 reply can still return null when the server sends no data.
                return if (response.code == 200) {
                    response.data
                } else {
                    throw BQException(
                        response.code,
                        ResponseMessageMapper.msgMapping(response),
                        RequestInfo(
                            url,
                            try {
                                if ((request as Any?) is String) request as String else JsonHolder.json.encodeToString(
                                    OrderReceivingParam.serializer().nullable,
                                    request
                                )
                            } catch (_: Exception) {
                                ""
                            },
                            ResponseMessageMapper.msgMapping(response)
                        )
                    )
                }
            } catch (exception: Exception) {
                // A BQException built for a non-200 reply is rethrown as it is, so its server code
                // is not replaced by 999.
                if (exception is BQException) throw exception
                val responseJsonString = exception.message ?: ""
                throw BQException(
                    999,
                    exception.message,
                    RequestInfo(
                        url,
                        try {
                            if ((request as Any?) is String) request as String else JsonHolder.json.encodeToString(
                                OrderReceivingParam.serializer().nullable,
                                request
                            )
                        } catch (_: Exception) {
                            ""
                        },
                        responseJsonString
                    )
                )
            }
        }
    }
}
