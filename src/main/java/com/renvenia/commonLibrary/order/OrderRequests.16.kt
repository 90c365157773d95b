package com.renvenia.commonLibrary.order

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
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import app.network2.JsonHolder

class OrderRequests {
    companion object {
        /**
         *  运单绑定拖车/车厢
         */
        @NativeCoroutines
        suspend fun requestOrderBindTrailer(
            transportOrderId: String?,
            plateNumber: String?,
        ) {
            // Built outside the try so both error paths can serialize it into RequestInfo.
            val baseObj = OrderBindTrailerRequest(
                transportOrderId = transportOrderId,
                plateNumber = plateNumber,
            )
            val endpoint = OrderApi.WaybillModifyTrailerPlateNumber.value

            try {
                // The client is closed as soon as the response body has been read.
                val serverResponse = BQNetworkManager.createClient().use { client ->
                    val response = client.post(endpoint) {
                        contentType(ContentType.Application.Json)
                        setBody(baseObj)
                    }
                    response.body<BQResponse<Int>>()
                }

                when (serverResponse.code) {
                    // Only code 200 counts as success; the Int data is not returned, so callers
                    // get Unit.
                    200 -> {
                        serverResponse.data
                    }

                    else -> {
                        // The same mapped text goes into both the exception and its RequestInfo.
                        val errorMessage = msgMapping(serverResponse)
                        val message = msgMapping(serverResponse)
                        throw BQException(
                            serverResponse.code, errorMessage, RequestInfo(
                                endpoint,
                                try {
                                    // Serialization failure must not hide the error being
                                    // reported, so the request body is recorded as "" instead.
                                    JsonHolder.json.encodeToString(baseObj)
                                } catch (e: Exception) {
                                    ""
                                },
                                message
                            )
                        )
                    }
                }

            } catch (e: BQException) {
                // Rethrown as is so the generic handler below does not rewrap it and replace the
                // server code with 999.
                throw e
            } catch (e: Exception) {
                // Any other failure, such as a transport or decoding error, is reported with code
                // 999; the exception message may be null, while the RequestInfo message falls back
                // to "".
                val errorMessage = e.message
                val message = e.message ?: ""
                throw BQException(
                    999, errorMessage, RequestInfo(
                        endpoint,
                        try {
                            JsonHolder.json.encodeToString(baseObj)
                        } catch (e: Exception) {
                            ""
                        },
                        message
                    )
                )

            }
        }

        /**
         * 获取运力接单二维码信息
         */
        @NativeCoroutines
        suspend fun requestOrderCaptainQrCodeDetail(
            qrcodeId: String,
        ): OrderCaptainQrCodeDetailResult? {
            // The full URL with its query is kept so error reports show which QR code was
            // requested.
            val endpoint = OrderApi.OrderCaptainQrCodeDetail.value + "?captainUndertakeQrcodeId=" + qrcodeId

            try {
                // The client is closed before the response body is read.
                val response = BQNetworkManager.createClient().use { client ->
                    client.get(endpoint)
                }
                val serverResponse = response.body<BQResponse<OrderCaptainQrCodeDetailResult>>()

                when (serverResponse.code) {
                    200 -> {
                        // Data may still be null on 200, which callers receive as a null result.
                        return serverResponse.data
                    }

                    else -> {
                        val errorMessage = msgMapping(serverResponse)
                        val message = msgMapping(serverResponse)
                        throw BQException(
                            serverResponse.code, errorMessage, RequestInfo(
                                endpoint,
                                try {
                                    // A GET sends no body, so the request info records a null
                                    // model.
                                    JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                                } catch (e: Exception) {
                                    ""
                                },
                                message
                            )
                        )
                    }
                }

            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val errorMessage = e.message
                val message = e.message ?: ""
                throw BQException(
                    999, errorMessage, RequestInfo(
                        endpoint,
                        try {
                            JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                        } catch (e: Exception) {
                            ""
                        },
                        message
                    )
                )

            }
        }

    }
}
