package com.renvenia.commonLibrary.order

import com.renvenia.common.Environment
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.ResponseMessageMapper
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import app.network2.JsonHolder
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import app.platform.SessionManager

class OrderRequests {
    companion object {
        @NativeCoroutines
        suspend fun requestAgentOrderList(request: AgentOrderListRequestModel): ListModel<AgentOrderHall> {
            // A null or empty userDefinedQrcodeId selects the agent paging endpoint. Any other
            // value selects the QR-code paging endpoint.
            val api = if (request.userDefinedQrcodeId.isNullOrEmpty()) {
                OrderApi.AgentOrderPaging.value
            } else {
                OrderApi.OrderQrcodePaging.value
            }
            try {
                val response = BQNetworkManager.createClient().use {
                    it.get(api) {
                        // Every non-null field of the request is sent as a query parameter
                        val fields = JsonHolder.json.parseToJsonElement(JsonHolder.json.encodeToString(request)).jsonObject
                        fields.forEach { (key, value) ->
                            if (value !is JsonNull) {
                                // String values go out unquoted via content, while numbers,
                                // booleans, objects and arrays go out as their JSON text, so "abc"
                                // is sent as abc, not "abc".
                                parameter(key, if (value is JsonPrimitive && value.isString) value.content else value.toString())
                            }
                        }
                    }
                }

                val tempResultPeopleData = response.body<BQResponse<ListModel<AgentOrderHall>>>()

                if (tempResultPeopleData.code != 200) {
                    val code = tempResultPeopleData.code
                    val message = ResponseMessageMapper.msgMapping(tempResultPeopleData)
                    val detail = ResponseMessageMapper.msgMapping(tempResultPeopleData)
                    // Encoding the request only feeds the error details. If it fails, an empty
                    // body is used so the server's error still surfaces.
                    val requestBody = try {
                        JsonHolder.json.encodeToString<AgentOrderListRequestModel?>(request)
                    } catch (encodeError: Exception) {
                        ""
                    }
                    throw BQException(code, message, RequestInfo(api, requestBody, detail))
                }
                // A 200 code with null data still fails. DEV gets code 999 with a message, other
                // environments get a default BQException.
                return  tempResultPeopleData.data ?: if (SessionManager.environment == Environment.DEV) {
                    throw BQException(999, "数据返回为空，数据解析失败")
                } else {
                    throw BQException()
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val detail = e.message.orEmpty()
                val requestBody = try {
                    JsonHolder.json.encodeToString<AgentOrderListRequestModel?>(request)
                } catch (encodeError: Exception) {
                    ""
                }
                throw BQException(999, message, RequestInfo(api, requestBody, detail))
            }
        }

        @Throws(BQException::class)
        @NativeCoroutines
        suspend fun requestPeopleOrderList(request: PeopleOrderListRequestModel): OrderListModelPeople {
            // Stays null if the call throws before a response arrives, so RequestInfo then has no
            // URL.
            var lastRequestUrl: String? = null
            try {
                val response = BQNetworkManager.createClient().use {
                    it.get(OrderApi.CrowdList.value) {
                        parseJsonObject(request.toJsonObject()).forEach { (key, value) ->
                            parameter(key, value.get())
                        }
                    }
                }
                lastRequestUrl = response.call.request.url.toString()

                val tempResultPeopleData = response.body<BQResponse<OrderListModelPeople?>>()

                if (tempResultPeopleData.code != 200) {
                    throw BQException(tempResultPeopleData.code, ResponseMessageMapper.msgMapping(tempResultPeopleData), RequestInfo(lastRequestUrl, request.safeEncodeToString(), ResponseMessageMapper.msgMapping(tempResultPeopleData)))
                }
                return  tempResultPeopleData.data ?: if (SessionManager.environment == Environment.DEV) {
                    throw BQException(999, "数据返回为空，数据解析失败")
                } else {
                    throw BQException()
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                throw BQException(999, e.message, RequestInfo(lastRequestUrl, request.safeEncodeToString(), e.message.orEmpty()))
            }
        }
    }
}
