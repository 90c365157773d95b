package com.renvenia.commonLibrary.oil

import com.renvenia.common.Environment
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import app.platform.SessionManager
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import app.network2.JsonHolder

// Sends the waybill energy amount and waybill energy driver balance requests.
class FuelRequests {
    companion object {
        @NativeCoroutines
        suspend fun requestWaybillEnergyAmount(request: WaybillEnergyAmountRequest): WaybillEnergyAmountResult {
            val networkManager = BQNetworkManager
            var requestBody = ""
            val url = OilApi.WaybillEnergyAmount.value
            try {
                // The body is read inside use, while the client is still open.
                return networkManager.createClient().use {
                    val response = it.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(request)
                    }
                    val bqResponse = response.call.body<BQResponse<WaybillEnergyAmountResult>>()
                    if (bqResponse.code == 200) {
                        // A 200 with null data is still a failure. In DEV it carries code 999 and
                        // a parse-failure message; otherwise it is a default BQException.
                        bqResponse.data ?: throw if (SessionManager.environment == Environment.DEV) {
                            BQException(999,
                                "数据返回为空，数据解析失败")
                        } else {
                            BQException()
                        }
                    } else {
                        val errMsg = msgMapping(bqResponse)
                        try {
                            // Records the request as JSON for RequestInfo. If encoding fails,
                            // requestBody stays "" and the server error is still thrown.
                            if ((request as Any) is String) {
                                requestBody = request as String
                            } else {
                                requestBody = JsonHolder.getJson().encodeToString<WaybillEnergyAmountRequest?>(request)
                            }
                        } catch (_: Exception) {}
                        throw BQException(bqResponse.code, errMsg,
                            RequestInfo(url, requestBody, errMsg)
                        )
                    }
                }
            } catch (e: BQException) {
                // Rethrown unchanged so the generic catch below does not rewrap it as code 999 and
                // lose the server's code and request info.
                throw e
            } catch (e: Exception) {
                val errMsg = e.message ?: ""
                try {
                    if ((request as Any) is String) {
                        requestBody = request as String
                    } else {
                        requestBody = JsonHolder.getJson().encodeToString<WaybillEnergyAmountRequest?>(request)
                    }
                } catch (_: Exception) {}
                // Network, parsing and other non-BQ failures become code 999 with the original
                // message. The RequestInfo message is "" when that message is null.
                throw BQException(999,
                    e.message,
                    RequestInfo(url, requestBody, errMsg))
            }
        }

        @NativeCoroutines
        suspend fun requestWaybillEnergyDriverBalance():WaybillEnergyDriverBalanceResult {
            val networkManager = BQNetworkManager
            val request = EmptyRequestModel()
            var requestBody = ""
            val url = OilApi.WaybillEnergyDriverBalance.value
            try {
                // The client is closed once the response has been received; the body is read afterwards.
                val response = networkManager.createClient().use {
                    it.get(url) {
                        // The request model is encoded to JSON and flattened into query
                        // parameters. Null fields are skipped, string values are sent without
                        // quotes, and anything else goes as its JSON text. For example, "abc" is
                        // sent as abc, 5 as 5, and a nested object as its JSON form.
                        val parametersJson = JsonHolder.getJson().encodeToString(request)
                        val parametersMap = JsonHolder.getJson().parseToJsonElement(parametersJson).jsonObject
                        parametersMap.forEach { (key, value) ->
                            when (value) {
                                is JsonNull -> {}
                                else -> {
                                    val valueString = if (value is JsonPrimitive && value.isString) {
                                        value.content
                                    } else {
                                        value.toString()
                                    }
                                    parameter(key, valueString)
                                }
                            }
                        }
                    }
                }
                val bqResponse = response.call.body<BQResponse<WaybillEnergyDriverBalanceResult>>()
                // Same rule as the amount request: code 200 must carry data.
                if (bqResponse.code == 200) {
                    return bqResponse.data ?: throw if (SessionManager.environment == Environment.DEV) {
                        BQException(999,
                            "数据返回为空，数据解析失败")
                    } else {
                        BQException()
                    }
                } else {
                    val errMsg = msgMapping(bqResponse)
                    try {
                        if ((request as Any) is String) {
                            requestBody = request as String
                        } else {
                            requestBody = JsonHolder.getJson().encodeToString<EmptyRequestModel?>(request)
                        }
                    } catch (_: Exception) {
                        // Keeps requestBody empty rather than partly set when encoding fails.
                        requestBody = ""
                    }
                    throw BQException(bqResponse.code, errMsg,
                        RequestInfo(url, requestBody, errMsg))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val errMsg = e.message ?: ""
                try {
                    if ((request as Any) is String) {
                        requestBody = request as String
                    } else {
                        requestBody = JsonHolder.getJson().encodeToString<EmptyRequestModel?>(request)
                    }
                } catch (_: Exception) {}
                // Wraps non-BQ failures as code 999, matching the amount request.
                throw BQException(999,
                    e.message,
                    RequestInfo(url, requestBody, errMsg))
            }
        }
    }
}
