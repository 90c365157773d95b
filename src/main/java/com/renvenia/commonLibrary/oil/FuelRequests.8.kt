package com.renvenia.commonLibrary.oil

import com.renvenia.common.Environment
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import config.AppConfig
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import app.network2.JsonHolder
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

class FuelRequests {
    companion object {
        // 获取燃油价格配置
        @NativeCoroutines
        suspend fun requestFuelPriceConfig(request: FuelPriceConfigRequestModel): FuelPriceConfigModel {
            // Sends the request as a JSON body and returns the decoded data field.
            val fullUrl = OilApi.FuelPriceConfigJoint.value
            val data = try {
                // 创建客户端
                val httpClient = BQNetworkManager.createClient()


                val res = httpClient.use { client ->
                    client.post(fullUrl) {
                        contentType(ContentType.Application.Json)
                        request?.let {
                            setBody(it)
                        }
                    }.body<BQResponse<FuelPriceConfigModel>>()
                }

                // Only code 200 counts as success. Any other code is thrown with the server's code
                // and mapped message.
                if (res.code == 200) {
                    res.data
                } else {
                    throw BQException(
                        res.code,
                        res.msgMapping(),
                        RequestInfo(
                            fullUrl,
                            try {
                                // The request is turned into text only for the error report. If
                                // encoding fails, an empty string is used so the server error is
                                // still what gets thrown.
                                val rawRequest: Any? = request
                                if (rawRequest is String) {
                                    rawRequest
                                } else {
                                    val json = JsonHolder.json
                                    json.encodeToString(
                                        FuelPriceConfigRequestModel.serializer().nullable,
                                        request
                                    )
                                }
                            } catch (e: Exception) {
                                "";
                            },
                            res.msgMapping(),
                        )
                    )
                }

            } catch (e: BQException) {
                // 必须暴露业务异常
                throw e
            } catch (e: Exception) {
                // Any other failure, such as a network or body-decoding error, becomes code 999
                // carrying the original message.
                throw BQException(
                    999, e.message, RequestInfo(
                        fullUrl,
                        try {
                            val rawRequest: Any? = request
                            if (rawRequest is String) {
                                rawRequest
                            } else {
                                val json = JsonHolder.json
                                json.encodeToString(
                                    FuelPriceConfigRequestModel.serializer().nullable,
                                    request
                                )
                            }
                        } catch (e: Exception) {
                            "";
                        },
                        e.message.orEmpty()
                    )
                )
            }
            // 数据为空时，开发环境给出具体提示
            return data ?: throw if (AppConfig.environment == Environment.DEV) {
                BQException(999, "数据返回为空，数据解析失败")
            } else {
                // Outside DEV the exception has no detail message.
                BQException()
            }
        }

        /**
         * 查询油费
         */
        @NativeCoroutines
        suspend fun requestFuelQueryFuelData(request: FuelQueryRequestModel): FuelQueryResult {
            // Sends the request as query parameters and returns the decoded data field.
            val fullUrl = OilApi.FuelQueryFuelData.value
            val data = try {
                val httpClient = BQNetworkManager.createClient()
                val response = httpClient.use { client ->
                    client.get(fullUrl) {
                        // 将请求对象的字段逐个作为查询参数
                        request?.let {
                            val json = JsonHolder.json
                            val obj = json.encodeToString(FuelQueryRequestModel.serializer(), it)
                            // Each non-null field of the request becomes one query parameter; null
                            // fields are dropped. String values are sent without JSON quotes,
                            // while numbers, booleans and nested values are sent as their JSON
                            // text, e.g. {"city":"A","page":1,"tag":null} gives city=A&page=1.
                            JsonHolder.json.parseToJsonElement(obj).jsonObject.forEach { (k, v) ->
                                if (v !is kotlinx.serialization.json.JsonNull) {
                                    // 去掉外层引号
                                    val value =
                                        if (v is JsonPrimitive && v.isString) v.content else v.toString()
                                    parameter(k, value)
                                }
                            }
                        }
                    }
                }
                val res = response.body<BQResponse<FuelQueryResult>>()
                if (res.code == 200) {
                    res.data
                } else {
                    throw BQException(
                        res.code,
                        res.msgMapping(),
                        RequestInfo(
                            fullUrl, try {
                                val rawRequest: Any? = request
                                if (rawRequest is String) {
                                    rawRequest
                                } else {
                                    JsonHolder.json.encodeToString(FuelQueryRequestModel.serializer().nullable, request)
                                }
                            } catch (e: Exception) {
                                ""
                            },
                            res.msgMapping()
                        )
                    )
                }
            } catch (e: BQException) {
                // Rethrown unchanged so the generic handler below does not rewrap a server error
                // as code 999.
                throw e
            } catch (e: Exception) {
                throw BQException(
                    999, e.message, RequestInfo(
                        fullUrl, try {
                            val rawRequest: Any? = request
                            if (rawRequest is String) {
                                rawRequest
                            } else {
                                JsonHolder.json.encodeToString(FuelQueryRequestModel.serializer().nullable, request)
                            }
                        } catch (e: Exception) {
                            ""
                        },
                        e.message ?: ""
                    )
                )
            }
            // 数据为空时，开发环境给出具体提示
            return data ?: throw if (AppConfig.environment == Environment.DEV) {
                BQException(999, "数据返回为空，数据解析失败")
            } else {
                BQException()
            }
        }
    }
}
