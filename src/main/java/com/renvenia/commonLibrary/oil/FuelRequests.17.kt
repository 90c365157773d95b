package com.renvenia.commonLibrary.oil

import com.renvenia.common.Environment
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import app.network2.JsonHolder
import app.platform.SessionManager
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.typeInfo
import io.ktor.utils.io.core.use
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/**
 * Holds the fuel consumption-history requests. Each request is a GET whose filters travel as query
 * parameters.
 */
class FuelRequests {


    companion object {

        /**
         * 加油-消费记录-列表
         * @return ListModel<TradeHistoryConsumptionListModel>
         */
        @NativeCoroutines
        suspend fun requestTradeHistoryConsumptionList(request: TradeHistoryConsumptionListRequestModel): ListModel<TradeHistoryConsumptionListModel> {
            val api = OilApi.TradeHistoryConsumptionList
            val data = try {
                val client = BQNetworkManager.createClient()
                // The client is closed when this block ends, so each call opens its own client.
                val httpResponse = client.use {
                    val builder = HttpRequestBuilder()
                    builder.url(api.value)
                    // The request's JSON fields become query parameters; null fields are skipped
                    if (request != null) {
                        val bodyJsonStr = JsonHolder.json.encodeToString(TradeHistoryConsumptionListRequestModel.serializer(), request)
                        for ((key, value) in JsonHolder.json.parseToJsonElement(bodyJsonStr).jsonObject) {
                            if (value !is JsonNull) {
                                // String values are sent without JSON quotes, while numbers,
                                // booleans and nested values use their JSON text. For example,
                                // "abc" becomes abc and 5 becomes "5".
                                builder.parameter(
                                    key,
                                    if (value is JsonPrimitive && value.isString) value.content else value.toString()
                                )
                            }
                        }
                    }
                    builder.method = HttpMethod.Get
                    HttpStatement(builder, it).execute()
                }
                // The body is decoded into the common BQResponse envelope. Only its data field is
                // returned to the caller.
                val response = httpResponse.call.bodyNullable(
                    typeInfo<BQResponse<ListModel<TradeHistoryConsumptionListModel>>>()
                ) as BQResponse<ListModel<TradeHistoryConsumptionListModel>>
                val code = response.code
                // Only code 200 counts as success. Any other code is turned into a BQException
                // that carries the mapped server message.
                if (code == 200) {
                    response.data
                } else {
                    val msg = response.msgMapping()
                    // The request is serialized only for the error report. If serialization
                    // throws, an empty string is reported instead of hiding the original error.
                    val params = try {
                        val value: Any? = request
                        if (value is String) {
                            value
                        } else {
                            JsonHolder.json.encodeToString(TradeHistoryConsumptionListRequestModel.serializer().nullable, request)
                        }
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(
                        code,
                        msg,
                        RequestInfo(api.value, params, msg)
                    )
                }
            } catch (e: BQException) {
                // Rethrown as is so a server error code raised in the try block keeps its code
                // instead of being rewrapped as 999 below.
                throw e
            } catch (e: Exception) {
                val params = try {
                    val value: Any? = request
                    if (value is String) {
                        value
                    } else {
                        JsonHolder.json.encodeToString(TradeHistoryConsumptionListRequestModel.serializer().nullable, request)
                    }
                } catch (e2: Exception) {
                    ""
                }
                // Any other failure, such as a transport error or a body that can't be read or
                // cast, is reported as code 999 with the original message and the serialized
                // request.
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(api.value, params, e.message ?: "")
                )
            }
            // A 200 response whose data is null still fails. DEV builds get a code-999 message
            // about the empty or unparsable data; other environments throw a default BQException.
            return data
                ?: throw if (SessionManager.environment == Environment.DEV) {
                    BQException(code = 999, message = "数据返回为空，数据解析失败")
                } else {
                    BQException()
                }
        }

        /**
         * 加油-消费记录-合计
         * @return TradeHistoryConsumptionSumModel
         */
        @NativeCoroutines
        suspend fun requestTradeHistoryConsumptionListSum(request: TradeHistoryConsumptionListRequestModel): TradeHistoryConsumptionSumModel {
            val api = OilApi.TradeHistoryConsumptionListSum
            val data = try {
                val client = BQNetworkManager.createClient()
                val httpResponse = client.use {
                    val builder = HttpRequestBuilder()
                    builder.url(api.value)
                    // The request's JSON fields become query parameters; null fields are skipped
                    if (request != null) {
                        val bodyJsonStr = JsonHolder.json.encodeToString(TradeHistoryConsumptionListRequestModel.serializer(), request)
                        for ((key, value) in JsonHolder.json.parseToJsonElement(bodyJsonStr).jsonObject) {
                            if (value !is JsonNull) {
                                builder.parameter(
                                    key,
                                    if (value is JsonPrimitive && value.isString) value.content else value.toString()
                                )
                            }
                        }
                    }
                    builder.method = HttpMethod.Get
                    HttpStatement(builder, it).execute()
                }
                val response = httpResponse.call.bodyNullable(
                    typeInfo<BQResponse<TradeHistoryConsumptionSumModel>>()
                ) as BQResponse<TradeHistoryConsumptionSumModel>

                // The sum request follows the same flow as the list request, with the same query
                // parameters and error handling.
                with(response) {
                    val code = this.code
                    if (code == 200) {
                        this.data
                    } else {
                        val msg = this.msgMapping()
                        val params = try {
                            val value: Any? = request
                            if (value is String) {
                                value
                            } else {
                                JsonHolder.json.encodeToString(TradeHistoryConsumptionListRequestModel.serializer().nullable, request)
                            }
                        } catch (e: Exception) {
                            ""
                        }
                        throw BQException(
                            this.code,
                            msg,
                            RequestInfo(api.value, params, msg)
                        )
                    }
                }
            } catch (e: BQException) {
                // Rethrown so the server code from the branch above survives the generic catch
                // below.
                throw e
            } catch (e: Exception) {
                val params = try {
                    val value: Any? = request
                    if (value is String) {
                        value
                    } else {
                        JsonHolder.json.encodeToString(TradeHistoryConsumptionListRequestModel.serializer().nullable, request)
                    }
                } catch (e2: Exception) {
                    ""
                }
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(api.value, params, e.message ?: "")
                )
            }
            // The same null-data rule as the list request applies here, so an empty sum never
            // reaches the caller as null.
            return data
                ?: throw if (SessionManager.environment == Environment.DEV) {
                    BQException(code = 999, message = "数据返回为空，数据解析失败")
                } else {
                    BQException()
                }
        }

    }


}
