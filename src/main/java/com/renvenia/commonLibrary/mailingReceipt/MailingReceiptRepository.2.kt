package com.renvenia.commonLibrary.mailingReceipt

import com.renvenia.common.Environment
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines

import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use

import kotlinx.serialization.encodeToString

import config.AppConfig
import app.network2.JsonHolder

class MailingReceiptRepository {
    companion object {

        @NativeCoroutines
        suspend fun requestAddressDistance(
            origins: List<String>,
            destinations: List<String>,
        ): AddressDistanceModel {
            val url = MailingReceiptApi.MapDistance.value
            val requestModel = AddressDistanceRequestModel(origins, destinations)
            val data = try {
                // Each call builds its own client and closes it when the block ends, even on
                // failure.
                val response = BQNetworkManager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(requestModel)
                    }.body<BQResponse<AddressDistanceModel>>()
                }
                // 检查业务层响应码
                if (response.code == 200) {
                    // This may be null even on code 200; the null case is handled after the try
                    // block.
                    response.data
                } else {
                    throw BQException(
                        response.code,
                        msgMapping(response),
                        RequestInfo(
                            url,
                            try {
                                // Encoding failure falls back to an empty body so that building
                                // the error never throws a different exception.
                                JsonHolder.json.encodeToString<AddressDistanceRequestModel?>(requestModel)
                            } catch (encodeError: Exception) {
                                ""
                            },
                            msgMapping(response),
                        ),
                    )
                }
            } catch (e: BQException) {
                // Rethrown as is so the generic handler below does not rewrap a business error as
                // code 999 and lose the server's code.
                throw e
            } catch (e: Exception) {
                // Transport, timeout and deserialization failures all end up here and are reported
                // as code 999.
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        url,
                        try {
                            JsonHolder.json.encodeToString<AddressDistanceRequestModel?>(requestModel)
                        } catch (encodeError: Exception) {
                            ""
                        },
                        e.message ?: "",
                    ),
                )
            }
            // An empty payload only reports its details in the DEV environment
            return data ?: throw if (AppConfig.environment == Environment.DEV) {
                BQException(999, "\u6570\u636e\u8fd4\u56de\u4e3a\u7a7a\uff0c\u6570\u636e\u89e3\u6790\u5931\u8d25")
            } else {
                // Outside DEV a null payload raises a default exception without the detailed
                // message.
                BQException()
            }
        }

        @NativeCoroutines
        suspend fun requestCancelExpress(expressJointId: String) {
            // The id is appended straight onto the path with no separator or encoding added here.
            val url = MailingReceiptApi.ExpressJoint.value + expressJointId
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.delete(url) {
                        contentType(ContentType.Application.Json)
                    }.body<BQResponse<String>>()
                }
                if (response.code == 200) {
                    // The returned data is discarded, so success means only that this function
                    // returns without throwing.
                    response.data
                } else {
                    throw BQException(
                        response.code,
                        msgMapping(response),
                        RequestInfo(
                            url,
                            try {
                                // A DELETE has no body, so the request info records an encoded
                                // null.
                                JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                            } catch (encodeError: Exception) {
                                ""
                            },
                            msgMapping(response),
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
                            JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                        } catch (encodeError: Exception) {
                            ""
                        },
                        e.message ?: "",
                    ),
                )
            }
        }
    }
}
