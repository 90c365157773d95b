package com.renvenia.commonLibrary.common

import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.ResponseMessageMapper
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import app.network2.JsonHolder

class CommonIntent {
    companion object{


        @NativeCoroutines
        suspend fun requestDriverChangeContract(driverId: Int?, contractId: Long?) {
            val url = CommonApi.DriverSignContract.value
            var requestBody = ""
            val request = RequestDriverChangeContractModel(
                driverId = driverId,
                contractId = contractId,
            )
            try {
                val client = BQNetworkManager.createClient()
                val result = client.use {
                    val response = client.request(HttpRequestBuilder().apply {
                        url(url)
                        contentType(ContentType.Application.Json)
                        setBody(request)
                        this.method = HttpMethod.Put
                    })
                    response.body<BQResponse<EmptyModel>>()
                }
                // Success is decided by the code inside the response envelope, not the HTTP
                // status; the data is discarded and the function returns nothing.
                if (result.code == 200) {
                    result.data
                } else {
                    val msg = ResponseMessageMapper.msgMapping(response = result)
                    // The body is encoded only for diagnostics, and an encoding failure falls back
                    // to "" so the BQException is still thrown.
                    requestBody = try {
                        JsonHolder.json.encodeToString<RequestDriverChangeContractModel?>(request)
                    } catch (exception: Exception) {
                        ""
                    }
                    throw BQException(
                        result.code,
                        msg,
                        RequestInfo(url, requestBody, msg)
                    )
                }
            } catch (exception: BQException) {
                // Rethrown unchanged so the server code and mapped message are not rewrapped as
                // 999 by the general catch below.
                throw exception
            } catch (exception: Exception) {
                val message = exception.message
                val infoMessage = exception.message ?: ""
                requestBody = try {
                    JsonHolder.json.encodeToString<RequestDriverChangeContractModel?>(request)
                } catch (encodeException: Exception) {
                    ""
                }
                // Code 999 marks failures that carry no server code, such as transport or decoding
                // errors; the original message is kept for the caller.
                throw BQException(
                    999,
                    message,
                    RequestInfo(url, requestBody, infoMessage)
                )
            }
        }

        @NativeCoroutines
        suspend fun requestDriverCheckContract(driverId: String?, shieldNo: String?): AgreementModel? {
            try {
                val url = CommonApi.DriverCheckNewContract.value
                var requestBody = ""
                val request = RequestAgreementModel(
                    driverId = driverId,
                    shieldNo = shieldNo,
                )
                try {
                    val client = BQNetworkManager.createClient()
                    val response = client.use {
                        client.request(HttpRequestBuilder().apply {
                            url(url)
                            // The request is encoded to JSON and parsed back so that each field,
                            // under its serialized name, becomes one query parameter of the GET.
                            val jsonElement = JsonHolder.json.parseToJsonElement(JsonHolder.json.encodeToString(request))
                            val requestJsonObject = jsonElement.jsonObject
                            for (requestParam in requestJsonObject) {
                                // Null fields are left out of the query entirely rather than sent
                                // as the text "null".
                                if (requestParam.value !is JsonNull) {
                                    // String values use their raw content so no JSON quotes reach
                                    // the URL; other values use their JSON text, so the number 5
                                    // is sent as "5".
                                    this.parameter(
                                        requestParam.key,
                                        if (requestParam.value is JsonPrimitive && (requestParam.value as JsonPrimitive).isString) (requestParam.value as JsonPrimitive).content else requestParam.value.toString()
                                    )
                                }
                            }
                            this.method = HttpMethod.Get
                        })
                    }
                    val result = response.body<BQResponse<AgreementModel>>()
                    if (result.code == 200) {
                        // This can still be null when the envelope reports 200 without data.
                        return result.data
                    } else {
                        val msg = ResponseMessageMapper.msgMapping(response = result)
                        requestBody = try {
                            JsonHolder.json.encodeToString<RequestAgreementModel?>(request)
                        } catch (exception: Exception) {
                            ""
                        }
                        throw BQException(
                            result.code,
                            msg,
                            RequestInfo(url, requestBody, msg)
                        )
                    }
                } catch (exception: BQException) {
                    throw exception
                } catch (exception: Exception) {
                    val message = exception.message
                    val infoMessage = exception.message ?: ""
                    requestBody = try {
                        JsonHolder.json.encodeToString<RequestAgreementModel?>(request)
                    } catch (encodeException: Exception) {
                        ""
                    }
                    throw BQException(
                        999,
                        message,
                        RequestInfo(url, requestBody, infoMessage)
                    )
                }
            } catch (exception: Exception) {
                // Any failure, including a BQException, ends in a null result.
            }
            return null
        }



    }
}
