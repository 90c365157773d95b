package com.renvenia.commonLibrary.withdrawBilling

import com.renvenia.common.Environment
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import app.platform.SessionManager
import app.network2.JsonHolder
import io.ktor.client.call.body
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.Parameters
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

data class WithdrawBilling(
    @SerialName("total") val total: Long,
    @SerialName("tid") val tId: String,
    @SerialName("bookingNo") val bookingNo: String? = null,
    @SerialName("createdAt") val createdAt: Long,
    @SerialName("currency") val currency: String? = null,
    @SerialName("totalExchangeRate") val totalExchangeRate: Double? = null,
    @SerialName("feeItemList") val feeItemList: List<FeeItem>,
    @SerialName("unknownTotal") val unknownTotal: Long? = null,
) {
    companion object {
        @NativeCoroutines
        suspend fun requestTrackCostDetail(orderNo: String): List<TrackCostModel> {
            val requestUrl = WithdrawalApi.TransportOrderTrackCostDetail.value
            val request = TrackCostRequestModel(orderNo = orderNo)
            val data = try {
                // The client is created for this one call and closed by use once the body is read.
                val response = BQNetworkManager.createClient().use { client ->
                    client.post {
                        url(requestUrl)
                        contentType(ContentType.Application.FormUrlEncoded)
                        setBody(FormDataContent(Parameters.build {
                            val json = JsonHolder.json
                            val encoded = json.encodeToString(request)
                            // Flatten the serialized request into request parameters, skipping nulls
                            JsonHolder.json.parseToJsonElement(encoded).jsonObject.forEach { (key, value) ->
                                if (value !is JsonNull) {
                                    // String values are sent without JSON quotes; nested objects,
                                    // arrays, numbers and booleans are sent as their JSON text.
                                    parameter(
                                        key,
                                        if (value is JsonPrimitive && value.isString) value.content else value.toString()
                                    )
                                }
                            }
                        }))
                    }.body<BQResponse<List<TrackCostModel>>>()
                }
                // Only code 200 counts as success, and its data may still be null, which is
                // handled after the try.
                if (response.code == 200) {
                    response.data
                } else {
                    val code = response.code
                    val message = msgMapping(response)
                    val detail = msgMapping(response)
                    var body = ""
                    try {
                        // The encoded request is attached to the exception for diagnostics only.
                        body = JsonHolder.json.encodeToString<TrackCostRequestModel?>(request)
                    } catch (e: Exception) {
                        // the request body stays empty when it cannot be encoded
                    }
                    throw BQException(code, message, RequestInfo(requestUrl, body, detail))
                }
            } catch (e: BQException) {
                // Rethrown as is, so a server error keeps its own code instead of being rewrapped
                // as 999 below.
                throw e
            } catch (e: Exception) {
                val message = e.message
                val detail = e.message ?: ""
                var body = ""
                try {
                    body = JsonHolder.json.encodeToString<TrackCostRequestModel?>(request)
                } catch (encodeError: Exception) {
                    // the request body stays empty when it cannot be encoded
                }
                // Transport and decoding failures all become code 999, carrying the original
                // message.
                throw BQException(999, message, RequestInfo(requestUrl, body, detail))
            }
            // Null data throws a code 999 with a fixed message only in DEV; other environments
            // throw a default BQException.
            return data ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(
                    999,
                    "\u6570\u636e\u8fd4\u56de\u4e3a\u7a7a\uff0c\u6570\u636e\u89e3\u6790\u5931\u8d25"
                )
            } else {
                BQException()
            }
        }
    }
}

/**
 * Fee items nest through childList, which is null when an item has no children.
 */
@Serializable
data class FeeItem(
    @SerialName("key") val key: String,
    @SerialName("text") val text: String,
    @SerialName("total") val total: Int,
    @SerialName("childList") val childList: List<FeeItem>? = null,
    @SerialName("date") val date: Long? = null
)
