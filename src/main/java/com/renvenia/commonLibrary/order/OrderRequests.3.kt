package com.renvenia.commonLibrary.order

import com.renvenia.common.Environment
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import config.AppConfig
import app.network2.JsonHolder
import fs.nullable
import hs.JsonNull
import hs.JsonPrimitive
import hs.jsonObject
import ip.HttpRequestBuilder
import ip.url
import ip.parameter
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.client.call.body
import io.ktor.utils.io.core.use

class OrderRequests {

    companion object {
        @NativeCoroutines
        suspend fun requestAgentOrderHallList(parameter: AgentOrderListRequestModel): ListModel<AgentOrderHall>{
            val manager = BQNetworkManager
            val url = OrderApi.AgentOrderHallPaging.value
            val data: ListModel<AgentOrderHall>?
            try {
                val response = manager.createClient().use { client ->
                    val builder = HttpRequestBuilder()
                    builder.url(url)
                    // Every non-null field of the request model is sent as a query parameter
                    val encoded = JsonHolder.json.encodeToString(AgentOrderListRequestModel.serializer(), parameter)
                    for ((key, value) in JsonHolder.json.parseToJsonElement(encoded).jsonObject) {
                        if (value !is JsonNull) {
                            // String values are sent without JSON quotes. Other values are sent as
                            // their JSON text, so 2 becomes "2" and a nested object is sent as its
                            // JSON.
                            builder.parameter(key, if (value is JsonPrimitive && value.isString) value.content else value.toString())
                        }
                    }
                    builder.method = HttpMethod.Get
                    HttpStatement(builder, client).execute()
                }
                val bqResponse: BQResponse<ListModel<AgentOrderHall>> = response.body()
                // This checks the code carried in the response body, not the HTTP status. Any
                // value other than 200 becomes a BQException.
                if (bqResponse.code != 200) {
                    val code = bqResponse.code
                    val message = bqResponse.msgMapping()
                    val detail = bqResponse.msgMapping()
                    // If the parameters cannot be serialized, an empty string is used so that
                    // building the error never throws.
                    val paramJson = try {
                        JsonHolder.json.encodeToString(AgentOrderListRequestModel.serializer().nullable, parameter)
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(code, message, RequestInfo(url, paramJson, detail))
                }
                data = bqResponse.data
            }catch (e: BQException){
               // Rethrown unchanged so the catch below does not rewrap it as code 999. This keeps
               // the server code and RequestInfo.
               throw e
            }catch (e: Exception){
                val message = e.message
                val detail = e.message ?: ""
                val paramJson = try {
                    JsonHolder.json.encodeToString(AgentOrderListRequestModel.serializer().nullable, parameter)
                } catch (e2: Exception) {
                    ""
                }
                val requestInfo = RequestInfo(url, paramJson, detail)
                // Network, decoding and other failures all get code 999, with the exception
                // message as detail.
                throw BQException(999, message, requestInfo)
            }
            // A 200 response with null data is still an error. Only DEV gets the explanatory
            // message.
            return data ?: throw if (AppConfig.environment == Environment.DEV) {
                BQException(999, "数据返回为空，数据解析失败")
            } else {
                BQException()
            }
        }

    }
}
