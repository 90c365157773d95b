package com.renvenia.commonLibrary.order

import com.renvenia.common.Environment
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import app.platform.SessionManager
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import app.network2.JsonHolder

/**
 * Order endpoint calls. Each returns the response data when the body code is 200 and otherwise
 * throws BQException.
 */
class OrderRequests {
    companion object {

        @NativeCoroutines
        suspend fun requestAgentMyOrderList(request:AgentOrderListRequestModel): ListModel<AgentOrderHall> {
            val path = OrderApi.MyAgentOrderPaging.value
            var requestBodyContent = ""
            try {
                val httpClient = BQNetworkManager.createClient()
                val httpResponse: HttpResponse = httpClient.use { client ->
                    client.get {
                        url(path)
                        // Every non-null field of the request becomes a query parameter
                        request?.let {
                            val jsonElement = JsonHolder.json.parseToJsonElement(JsonHolder.json.encodeToString(request))
                            val jsonObject = jsonElement.jsonObject.entries
                            jsonObject.forEach { (key, value) ->
                                if (value !is JsonNull) {
                                    // String values are sent without their JSON quotes, so "abc"
                                    // becomes abc. Numbers and booleans are sent as their literal
                                    // text, and nested objects or arrays as JSON text.
                                    parameter(key, if (value is JsonPrimitive && value.isString) value.content else value.toString())
                                }
                            }
                        }
                    }
                }

                val bqHttpResponse = httpResponse.call.body<BQResponse<ListModel<AgentOrderHall>>>()
                // This is the code inside the BQResponse body, not the HTTP status.
                if (bqHttpResponse.code == 200) {
                    // A code of 200 with null data is still a failure. In DEV it throws code 999
                    // with a parse-failure message; elsewhere it throws a default BQException.
                    val requestData = bqHttpResponse.data ?: throw 	if(SessionManager.environment == Environment.DEV) BQException(code = 999, message = "数据返回为空，数据解析失败") else BQException()
                    return requestData
                } else {
                    throw BQException(
                        bqHttpResponse.code,
                        msgMapping(bqHttpResponse),
                        RequestInfo(
                            path,
                            msgMapping(bqHttpResponse),
                            try {
                                // If encoding fails, the body is logged as "" so the server error
                                // is not replaced.
                                JsonHolder.json.encodeToString<AgentOrderListRequestModel?>(request)
                            } catch (_: Exception) {
                                ""
                            }
                        )
                    )
                }
            } catch (e: Exception) {
                val message = e.message ?: ""
                // A failure to encode the request is ignored. The body is then reported as "" and
                // the original error is still thrown.
                try {
                    requestBodyContent = JsonHolder.json.encodeToString<AgentOrderListRequestModel?>(request)
                }catch (_:Exception){

                }
                // BQException, including the one thrown for a non-200 code, is rethrown unchanged
                // so its code and requestInfo survive. Any other exception, such as network or
                // parse errors, is wrapped with code 999.
                when (e) {
                    is BQException -> throw e
                    else -> throw BQException(999, e.message, RequestInfo(path, requestBodyContent, message))
                }
            }

        }
      
     
        @NativeCoroutines
        suspend fun requestAgentOrderCalculation(orderId: String,transportAdvanceCost:String): AgentOrderCalculationModel {
            val path = OrderApi.OrderCalculation.value
            // Built before the try so the catch block can encode it for the error report.
            val requestBody = AgentOrderCalculationRequestModel(orderId,transportAdvanceCost)
            var requestBodyContent = ""
            try {
                val httpClient = BQNetworkManager.createClient()
                // The response body is read before the client is closed
                val bqHttpResponse = httpClient.use { client ->
                    val httpResponse: HttpResponse = client.post {
                        url(path)
                        contentType(ContentType.Application.Json)
                        setBody(requestBody)
                    }
                    httpResponse.call.body<BQResponse<AgentOrderCalculationModel>>()
                }

                if (bqHttpResponse.code == 200) {
                    val requestData = bqHttpResponse.data ?: throw 	if(SessionManager.environment == Environment.DEV) BQException(code = 999, message = "数据返回为空，数据解析失败") else BQException()
                    return requestData
                } else {
                    throw BQException(
                        bqHttpResponse.code,
                        msgMapping(bqHttpResponse),
                        RequestInfo(
                            path,
                            msgMapping(bqHttpResponse),
                            try {
                                JsonHolder.json.encodeToString<AgentOrderCalculationRequestModel?>(requestBody)
                            } catch (_: Exception) {
                                ""
                            }
                        )
                    )
                }
            } catch (e: Exception) {
                val message = e.message ?: ""
                try {
                    // As above, a failure to encode the request leaves the reported body as "".
                    requestBodyContent = JsonHolder.json.encodeToString<AgentOrderCalculationRequestModel?>(requestBody)
                }catch (_:Exception){

                }
                when (e) {
                    is BQException -> throw e
                    else -> throw BQException(999, e.message, RequestInfo(path, requestBodyContent, message))
                }
            }
        }
    }
}
