/*
 * Fetches one page of advance records by turning a request model into GET query parameters,
 * running the call and unwrapping the response envelope. The single suspend function in the
 * companion object does the whole flow: it serializes the request to JSON, copies each non-null
 * field onto the URL, executes the request and decodes a BQResponse holding a ListModel. Errors
 * raised inside that flow come out as BQException, carrying the URL and request text in
 * RequestInfo.
 */
package com.renvenia.commonLibrary.advanceRecord

import com.renvenia.common.Environment
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.utils.io.core.use
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import app.network2.JsonHolder
import app.platform.SessionManager

class AdvanceRecordRepository {
    companion object {
        /**
         * Returns the decoded list only when the server code is 200 and data is present; every
         * other outcome throws.
         */
        @NativeCoroutines
        suspend fun requestAdvanceRecordList(request: AdvanceRecordRequestModel): ListModel<AdvanceRecordModel> {
            val apiUrl = AdvanceRecordApi.AgentAdvancePaging.value

            // Request body as text for error reporting; empty when it cannot be encoded
            fun requestText(): String = try {
                JsonHolder.json.encodeToString(AdvanceRecordRequestModel.serializer().nullable, request)
            } catch (e: Exception) {
                ""
            }

            val body: ListModel<AdvanceRecordModel>? = try {
                val httpResponse: HttpResponse = BQNetworkManager.createClient().use { client ->
                    val builder = HttpRequestBuilder().apply {
                        url(apiUrl)
                        // Send every non-null field of the request as a query parameter
                        val json = JsonHolder.json
                        val encoded = json.encodeToString(AdvanceRecordRequestModel.serializer(), request)
                        // Strings are sent without JSON quotes, other values as their JSON text;
                        // for example a string field "abc" becomes abc, while the number 3 becomes
                        // 3.
                        for ((key, value) in json.parseToJsonElement(encoded).jsonObject) {
                            if (value !is JsonNull) {
                                parameter(key, if (value is JsonPrimitive && value.isString) value.content else value.toString())
                            }
                        }
                        method = HttpMethod.Get
                    }
                    HttpStatement(builder, client).execute()
                }
                val response = httpResponse.call.body<BQResponse<ListModel<AdvanceRecordModel>>>()

                // Only code 200 counts as success; its data may still be null, which is checked
                // after the try block.
                if (response.code == 200) {
                    response.data
                }
                else {
                    throw BQException(response.code, msgMapping(response), RequestInfo(apiUrl, requestText(), msgMapping(response)))
                }
            } catch (e: BQException) {
                // Rethrown unchanged so the generic handler below does not rewrap it with code
                // 999.
                throw e
            } catch (e: Exception) {
                throw BQException(999, e.message, RequestInfo(apiUrl, requestText(), e.message ?: ""))
            }

            // A null payload throws with a descriptive message only in the DEV environment,
            // otherwise with a default BQException.
            if (body === null) {
                if (SessionManager.environment == Environment.DEV)
                    throw BQException(999, "数据返回为空，数据解析失败")
                else
                    throw BQException()
            }
            return body
        }

    }


}
