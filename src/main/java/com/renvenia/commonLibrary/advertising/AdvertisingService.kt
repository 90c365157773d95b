/*
 * Wraps four advertising and fuel-quota HTTP endpoints as suspend functions on a companion object,
 * and each call opens its own network client for a single request. Every call follows one path:
 * pick the endpoint, send the request, decode a BQResponse envelope, and accept its data only when
 * the code is 200. A non-200 code becomes a BQException carrying that code, a mapped message and a
 * RequestInfo with the endpoint and the request JSON. Any other exception becomes a BQException
 * with code 999. The only shared state read is SessionManager's user identifier and environment.
 */
package com.renvenia.commonLibrary.advertising

import com.renvenia.common.Environment
import com.renvenia.common.UserIdentifier
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.ResponseMessageMapper
import com.renvenia.networkManager.EmptyRequestModel
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import app.network2.JsonHolder
import app.platform.SessionManager
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.call.body
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.builtins.nullable

/**
 * Holds no instance state; callers invoke the companion functions directly on the class.
 */
class AdvertisingService {
    companion object {
        /**
         * Fetches ad-space results for adSpaceId with a GET and returns the decoded list. It
         * throws BQException on a non-200 code, on any request or decoding failure, and on a 200
         * response whose data is null. The annotation exposes this suspend function to native
         * callers through the KMP-NativeCoroutines library.
         */
        @NativeCoroutines
        suspend fun requestAdSpace(adSpaceId: Int): List<AdSpaceResultModel> {
            val requestModel = AdSpaceRequestModel(adSpaceId, 1, 2)
            var data: List<AdSpaceResultModel>? = null
            // Agents get their own endpoint; every other user identifier shares the
            // driver-and-captain endpoint.
            val api = if (SessionManager.userIdentifier == UserIdentifier.AGENT) {
                AdvertisingApi.AgentAdSpace.value
            } else {
                AdvertisingApi.DriverAndCaptainAdSpace.value
            }
            try {
                val client = BQNetworkManager.createClient()
                // The client is closed before the body is read
                val response = client.use {
                    it.request {
                        url(api)
                        // Every non-null field of the request model becomes a query parameter
                        val jsonStr = JsonHolder.json.encodeToString(AdSpaceRequestModel.serializer(), requestModel)
                        // Round-tripping the model through JSON makes the serializer's field names
                        // the parameter names. A string primitive is sent by its content, so "abc"
                        // goes out as abc without quotes. Numbers and booleans use their JSON
                        // text, so 1 is sent as "1".
                        for ((key, value) in JsonHolder.json.parseToJsonElement(jsonStr).jsonObject) {
                            if (value !is JsonNull) {
                                parameter(key, if (value is JsonPrimitive && value.isString) value.content else value.toString())
                            }
                        }
                        method = HttpMethod.Get
                    }
                }
                val responseData: BQResponse<List<AdSpaceResultModel>> = response.body()
                // Only code 200 counts as success, but data may still be null here and is checked
                // after the try.
                if (responseData.code == 200) {
                    data = responseData.data
                } else {
                    val msg = ResponseMessageMapper.msgMapping(responseData)
                    // Serializing the request for the error report is guarded, so a serialization
                    // failure yields an empty string instead of replacing the BQException being
                    // built.
                    val jsonStr = try {
                        JsonHolder.json.encodeToString(AdSpaceRequestModel.serializer().nullable, requestModel)
                    } catch (_: Exception) {
                        ""
                    }
                    //系统错误
                    throw BQException(responseData.code,
                        msg,
                        RequestInfo(
                            api,
                            jsonStr,
                            msg,
                        ))
                }
            } catch (e: BQException) {
                // Rethrown unchanged so the server's code and message are not caught by the
                // generic handler below, which would relabel them as 999.
                throw e
            } catch (e: Exception) {
                //网络异常
                val jsonStr = try {
                    JsonHolder.json.encodeToString(AdSpaceRequestModel.serializer().nullable, requestModel)
                } catch (_: Exception) {
                    ""
                }
                // Transport, timeout and body-decoding errors all end up here with code 999. The
                // original exception message serves as both the exception message and the
                // RequestInfo text, or an empty string in RequestInfo when that message is null.
                throw BQException(999,
                    e.message,
                    RequestInfo(
                        api,
                        jsonStr,
                        e.message ?: ""
                    ))
            }
            // Reached only after a 200 response. A null list is treated as a failure: DEV gets a
            // descriptive code-999 exception and other environments get a default BQException.
            return data ?: if (SessionManager.environment == Environment.DEV) {
                throw BQException(code = 999, message = "数据返回为空，数据解析失败")
            } else {
                throw BQException()
            }
        }

        /**
         * Reports a click on adSpaceId with a PUT whose JSON body is the click model. It returns
         * nothing but still throws when a 200 response carries null data, so success requires a
         * non-null string in the envelope.
         */
        @NativeCoroutines
        suspend fun requestAdSpaceClick(adSpaceId: String) {
            val requestModel = AdSpaceClickRequestModel(adSpaceId, 1, 2)
            var data: String? = null
            val api = if (SessionManager.userIdentifier == UserIdentifier.AGENT) {
                AdvertisingApi.AgentAdSpaceClick.value
            } else {
                AdvertisingApi.DriverAndCaptainAdSpaceClick.value
            }
            try {
                val client = BQNetworkManager.createClient()
                // Unlike the GET above, body() is called inside use, so decoding happens before
                // the client is closed.
                val responseData: BQResponse<String> = client.use {
                    it.request {
                        url(api)
                        contentType(ContentType.Application.Json)
                        setBody(requestModel)
                        method = HttpMethod.Put
                    }.body()
                }
                if (responseData.code == 200) {
                    data = responseData.data
                } else {
                    val msg = ResponseMessageMapper.msgMapping(responseData)
                    val jsonStr = try {
                        JsonHolder.json.encodeToString(AdSpaceClickRequestModel.serializer().nullable, requestModel)
                    } catch (_: Exception) {
                        ""
                    }
                    //系统错误
                    throw BQException(responseData.code,
                        msg,
                        RequestInfo(
                            api,
                            jsonStr,
                            msg,
                        ))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                //网络异常
                val jsonStr = try {
                    JsonHolder.json.encodeToString(AdSpaceClickRequestModel.serializer().nullable, requestModel)
                } catch (_: Exception) {
                    ""
                }
                throw BQException(999,
                    e.message,
                    RequestInfo(
                        api,
                        jsonStr,
                        e.message ?: ""
                    ))
            }
            // data is kept only for this null check; its value is never returned.
            if (data == null) {
                throw if (SessionManager.environment == Environment.DEV) {
                    BQException(code = 999, message = "数据返回为空，数据解析失败")
                } else {
                    BQException()
                }
            }
        }

        /**
         * Posts to the no-indicate endpoint with no body. Any 200 response counts as success, and
         * unlike the ad-space calls a null data value is not an error.
         */
        @NativeCoroutines
        suspend fun requestQuotaFuelNoIndicate(): Unit {
            val api = AdvertisingApi.QuotaFuelNoIndicate.value
            try {
                val client = BQNetworkManager.createClient()
                val responseData: BQResponse<Int> = client.use {
                    it.request {
                        url(api)
                        contentType(ContentType.Application.Json)
                        method = HttpMethod.Post
                    }.body()
                }
                if (responseData.code == 200) {
                    val data = responseData.data
                } else {
                    val msg = ResponseMessageMapper.msgMapping(responseData)
                    val jsonStr = try {
                        // With no request model, the report records a null EmptyRequestModel,
                        // which kotlinx.serialization writes as the JSON text null. The empty
                        // string is used only if that encoding throws.
                        JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                    } catch (_: Exception) {
                        ""
                    }
                    //系统错误
                    throw BQException(responseData.code,
                        msg,
                        RequestInfo(
                            api,
                            jsonStr,
                            msg,
                        ))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                //网络异常
                val jsonStr = try {
                    JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                } catch (_: Exception) {
                    ""
                }
                throw BQException(999,
                    e.message,
                    RequestInfo(
                        api,
                        jsonStr,
                        e.message ?: ""
                    ))
            }
        }

        /**
         * Posts with no body and returns the server's flag. Error codes and exceptions still
         * surface as BQException.
         */
        @NativeCoroutines
        suspend fun requestQuotaFuelShow(): Boolean {
            var data: Boolean? = null
            val api = AdvertisingApi.QuotaFuelShow.value
            try {
                val client = BQNetworkManager.createClient()
                val responseData: BQResponse<Boolean> = client.use {
                    it.request {
                        url(api)
                        contentType(ContentType.Application.Json)
                        method = HttpMethod.Post
                    }.body()
                }
                if (responseData.code == 200) {
                    data = responseData.data
                } else {
                    val msg = ResponseMessageMapper.msgMapping(responseData)
                    val jsonStr = try {
                        JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                    } catch (_: Exception) {
                        ""
                    }
                    //系统错误
                    throw BQException(responseData.code,
                        msg,
                        RequestInfo(
                            api,
                            jsonStr,
                            msg,
                        ))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                //网络异常
                val jsonStr = try {
                    JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                } catch (_: Exception) {
                    ""
                }
                throw BQException(999,
                    e.message,
                    RequestInfo(
                        api,
                        jsonStr,
                        e.message ?: ""
                    ))
            }
            // A 200 response with null data returns false instead of throwing, so callers cannot
            // tell an absent value from an explicit false.
            return data ?: false
        }
    }
}
