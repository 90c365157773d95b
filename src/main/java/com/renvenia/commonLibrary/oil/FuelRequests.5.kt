package com.renvenia.commonLibrary.oil

import com.renvenia.common.Environment
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.utils.io.core.use
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import app.network2.JsonHolder
import app.platform.SessionManager

class FuelRequests {
    
    companion object {
        // Coroutine 挂起点
        @NativeCoroutines
        suspend fun requestFuelList(request: FuelPagingRequestModel): ListModel<FuelPagingModel> {
            val url = OilApi.FuelPaging.value
            try {
                // Each call builds its own client, and `use` closes it when the block ends.
                val response = BQNetworkManager.createClient().use { client ->
                    client.get(url) {
                        // 将请求对象展开为查询参数，跳过 null 值
                        request?.let {
                            // Encoding to JSON and parsing it back makes the query names follow
                            // the serial names and settings of JsonHolder.json.
                            val jsonStr = JsonHolder.json.encodeToString(request)
                            val jsonElement = JsonHolder.json.parseToJsonElement(jsonStr)
                            jsonElement.jsonObject.forEach { (key, value) ->
                                if (value !is JsonNull) {
                                    // String values are sent without JSON quotes; numbers,
                                    // booleans and nested objects or arrays are sent as their JSON
                                    // text. For example, "abc" becomes abc and 5 becomes 5.
                                    parameter(key, (value as? JsonPrimitive)?.takeIf { it.isString }?.content ?: value.toString())
                                }
                            }
                        }
                    }
                }
                val rawResponse = response.body<BQResponse<ListModel<FuelPagingModel>>>()
                // 业务错误（code≠200）→ BQException
                if (rawResponse.code == 200) {
                    // A 200 response with null data is still an error. DEV gets code 999 with an
                    // explanatory message; other environments get a bare BQException.
                    return rawResponse.data ?: throw if (SessionManager.environment == Environment.DEV) BQException(999, "数据返回为空，数据解析失败") else BQException()
                } else {
                    val code = rawResponse.code
                    val message = rawResponse.msgMapping()
                    // Detail carries the same mapped text as the message.
                    val detail = rawResponse.msgMapping()
                    // 请求参数的 JSON 文本，序列化失败时为空
                    var requestJson = ""
                    try {
                        requestJson = (request as Any?) as? String ?: JsonHolder.json.encodeToString(FuelPagingRequestModel.serializer().nullable, request)
                    } catch (e: Exception) {
                    }
                    throw BQException(code, message, RequestInfo(url, requestJson, detail))
                }
            } catch (e: BQException) {
                // Rethrow as-is so the business and empty-data errors thrown above are not
                // rewrapped as 999 by the generic catch below.
                throw e // already an BQException throw it out directly
            } catch (error: Exception) { // http throw
                var requestJson = ""
                try {
                    // Serialization failures are swallowed so the original error is still
                    // reported, with empty request text.
                    requestJson = (request as Any?) as? String ?: JsonHolder.json.encodeToString(FuelPagingRequestModel.serializer().nullable, request)
                } catch (e: Exception) {
                }
                // Transport or body-decoding failures become code 999. The exception message is
                // used as both the message and the detail, or "" when it is null.
                throw BQException(999, error.message, RequestInfo(url, requestJson, error.message ?: ""))
            }
        }

        // Coroutine 挂起点
        @NativeCoroutines
        suspend fun requestFuelMaxAmount(request: FuelMaxAmountRequestModel): FuelMaxAmountModel {
            val url = OilApi.FuelQueryMaxAmount.value
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.get(url) {
                        // 将请求对象展开为查询参数，跳过 null 值
                        request?.let {
                            val jsonStr = JsonHolder.json.encodeToString(request)
                            val jsonElement = JsonHolder.json.parseToJsonElement(jsonStr)
                            jsonElement.jsonObject.forEach { (key, value) ->
                                if (value !is JsonNull) {
                                    // Same flattening rule as in requestFuelList: strings
                                    // unquoted, everything else as JSON text.
                                    parameter(key, (value as? JsonPrimitive)?.takeIf { it.isString }?.content ?: value.toString())
                                }
                            }
                        }
                    }
                }
                val rawResponse = response.body<BQResponse<FuelMaxAmountModel>>()
                // 业务错误（code≠200）→ BQException
                if (rawResponse.code == 200) {
                    return rawResponse.data ?: throw if (SessionManager.environment == Environment.DEV) BQException(999, "数据返回为空，数据解析失败") else BQException()
                } else {
                    val code = rawResponse.code
                    val message = rawResponse.msgMapping()
                    val detail = rawResponse.msgMapping()
                    // 请求参数的 JSON 文本，序列化失败时为空
                    var requestJson = ""
                    try {
                        requestJson = (request as Any?) as? String ?: JsonHolder.json.encodeToString(FuelMaxAmountRequestModel.serializer().nullable, request)
                    } catch (e: Exception) {
                    }
                    throw BQException(code, message, RequestInfo(url, requestJson, detail))
                }
            } catch (e: BQException) {
                // Kept out of the 999 wrapping below, as in requestFuelList.
                throw e // already an BQException throw it out directly
            } catch (error: Exception) { // http throw
                var requestJson = ""
                try {
                    requestJson = (request as Any?) as? String ?: JsonHolder.json.encodeToString(FuelMaxAmountRequestModel.serializer().nullable, request)
                } catch (e: Exception) {
                }
                throw BQException(999, error.message, RequestInfo(url, requestJson, error.message ?: ""))
            }
        }

    }
}
