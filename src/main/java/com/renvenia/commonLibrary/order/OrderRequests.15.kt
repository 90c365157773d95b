package com.renvenia.commonLibrary.order

import com.renvenia.common.Environment
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import app.network2.JsonHolder
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import app.platform.SessionManager

class OrderRequests {
    companion object {
        /**
         * 标准抢单
         */
        @NativeCoroutines
        suspend fun requestOrderBiddingGeneralReceiving(request: OrderBiddingGeneralReceivingRequestModel): OrderBiddingGeneralReceivingModel {
            // The URL is resolved before the try block so that every error path can report it in
            // RequestInfo.
            val url = OrderApi.OrderBiddingGeneralReceiving.getValue()
            try {
                // A new client is created for each call and closed by use when the block ends.
                val response = BQNetworkManager.createClient().use { client ->
                    client.request(url) {
                        method = HttpMethod.Post
                        contentType(ContentType.Application.Json)
                        setBody(request)
                    }.body<BQResponse<OrderBiddingGeneralReceivingModel>>()
                }
                // A non-200 code in the response body becomes a BQException that carries the
                // server code, the mapped message and the request, even when the HTTP call itself
                // succeeded.
                val data = if (response.code != 200) {
                    val msg = msgMapping(response)
                    var jsonStr = ""
                    try {
                        // A String request is reported as it is. Any other request is serialized
                        // to JSON. If encoding fails, the request text stays empty.
                        jsonStr = if ((request as Any) is String) {
                            (request as Any) as String
                        } else {
                            JsonHolder.json.encodeToString(request)
                        }
                    } catch (e: Exception) {

                    }
                    throw BQException(response.code, msg, RequestInfo(url, jsonStr, msgMapping(response)))
                } else {
                    response.data
                }
                
                // If data is null, DEV builds throw 999 with a parse-failure message. Other
                // environments throw a default BQException.
                if (data == null) { // 接口返回data字段为空，如果是DEBUG环境，抛出999
                    if (SessionManager.environment == Environment.DEV) {
                        throw BQException(code = 999, message = "数据返回为空，数据解析失败")
                    } else {
                        throw BQException()
                    }
                } else {
                    return data
                }
            } catch (e: Exception) {
                // A BQException is rethrown unchanged so the server code is kept. Any other
                // failure, such as a network or decoding error, is wrapped as 999 with its
                // message.
                when (e) {
                    is BQException -> throw e
                    else -> {
                        var jsonStr = ""
                        try {
                            jsonStr = if ((request as Any) is String) {
                                (request as Any) as String
                            } else {
                                JsonHolder.json.encodeToString(request)
                            }
                        } catch (e: Exception) {

                        }
                        throw BQException(999, e.message, RequestInfo(url, jsonStr, e.message ?: ""))
                    }
                }
            }
        }
        
        /**
         * 标准抢单查询
         */
        @NativeCoroutines
        suspend fun requestOrderBiddingList(request: OrderBiddingListRequestModel): ListModel<OrderBiddingListModel> {
            val url = OrderApi.OrderBiddingPaging.getValue()
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.request(url) {
                        method = HttpMethod.Get
                        // The request object is flattened into query parameters, and null fields
                        // are left out. For example, {"page":1,"status":"open","ids":[2]} becomes
                        // page=1&status=open&ids=[2].
                        request?.let {
                            JsonHolder.json.encodeToString(it).let { json ->
                                for (item in JsonHolder.json.parseToJsonElement(json).jsonObject.entries) {
                                    // Because of this skip, a field set to null is omitted rather
                                    // than sent as "null".
                                    if (item.value is JsonNull) continue
                                    // String values are sent without JSON quotes. Numbers,
                                    // booleans, objects and arrays are sent as their JSON text.
                                    parameter(item.key,
                                        when (item.value) {
                                            is JsonPrimitive ->
                                                if(item.value.jsonPrimitive.isString){
                                                    item.value.jsonPrimitive.content
                                                }else{
                                                    item.value.toString()
                                                }
                                            else -> item.value.toString()
                                        }
                                    )
                                }
                            }
                        }
                    }
                }.body<BQResponse<ListModel<OrderBiddingListModel>>>()
                val data = if (response.code != 200) {
                    val msg = msgMapping(response)
                    var jsonStr = ""
                    try {
                        jsonStr = if ((request as Any) is String) {
                            (request as Any) as String
                        } else {
                            JsonHolder.json.encodeToString(request)
                        }
                    } catch (e: Exception) {

                    }
                    throw BQException(response.code, msg, RequestInfo(url, jsonStr, msgMapping(response)))
                } else {
                    response.data
                }

                if (data == null) { // 接口返回data字段为空，如果是DEBUG环境，抛出999
                    if (SessionManager.environment == Environment.DEV) {
                        throw BQException(code = 999, message = "数据返回为空，数据解析失败")
                    } else {
                        throw BQException()
                    }
                } else {
                    return data
                }
            } catch (e: Exception) {
                when (e) {
                    is BQException -> throw e
                    else -> {
                        var jsonStr = ""
                        try {
                            jsonStr = if ((request as Any) is String) {
                                (request as Any) as String
                            } else {
                                JsonHolder.json.encodeToString(request)
                            }
                        } catch (e: Exception) {

                        }
                        throw BQException(999, e.message, RequestInfo(url, jsonStr, e.message ?: ""))
                    }
                }
            }
        }
    }
}
