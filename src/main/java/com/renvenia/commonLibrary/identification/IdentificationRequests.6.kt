package com.renvenia.commonLibrary.identification

import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import app.network2.JsonHolder
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/**
 * Each request builds its own client, and every failure reaches the caller as a BQException.
 */
class IdentificationRequests {

    
    companion object {


        /**
         * Returns the response data when the envelope code is 200, and that data may be null. Any
         * other code throws BQException with that code. Transport or decoding errors throw with
         * code 999.
         */
        @NativeCoroutines
        suspend fun requestDriverRealNameAuth(dataForm: com.renvenia.commonLibrary.identification.DriverRealNameAuthRequestModel): Int? {
            var bodyString = ""
            var errorInfo: com.renvenia.networkManager.RequestInfo? = null
            val url = IdentificationApi.DriverRealNameAuth.getValue()

            try {
                val client = BQNetworkManager.createClient()
                // The client is closed once the response body has been read
                return client.use {
                    it.post(url) {
                        contentType(ContentType.Application.Json)
                        dataForm?.let { setBody(it) }
                    }.call.body<BQResponse<Int>>()
                }.run {
                    // Success is decided by the code field in the decoded body, not by the HTTP
                    // status.
                    if (code == 200) {
                        val res = data
                        res
                    } else {
                        val msg = msgMapping()
                        // The request body is serialized again only for the error report. If
                        // encoding fails it becomes an empty string, so the exception is still
                        // thrown.
                        bodyString = try {
                            if ((dataForm as Any?) is String) (dataForm as Any?) as String
                            else JsonHolder.json.encodeToString<com.renvenia.commonLibrary.identification.DriverRealNameAuthRequestModel?>(dataForm)
                        } catch (ignored: Exception) {
                            ""
                        }
                        errorInfo = com.renvenia.networkManager.RequestInfo(url, bodyString, msg)
                        throw com.renvenia.networkManager.BQException(code, msg, errorInfo)
                    }
                }
            } catch (e: com.renvenia.networkManager.BQException) {
                // Rethrown as is, so the catch-all below does not rewrap a server error as 999.
                throw e

            }catch (e: Exception) {
                bodyString = try {
                    if ((dataForm as Any?) is String) (dataForm as Any?) as String
                    else JsonHolder.json.encodeToString<com.renvenia.commonLibrary.identification.DriverRealNameAuthRequestModel?>(dataForm)
                } catch (ignored: Exception) {
                    ""
                }
                errorInfo = com.renvenia.networkManager.RequestInfo(url, bodyString, e.message ?: "")
                // 999 marks failures that produced no usable server code.
                throw com.renvenia.networkManager.BQException(999, e.message, errorInfo)
            }
        }

        /**
         * Sends the model as query parameters on a GET request. Returns true only when data equals
         * 1.
         */
        @NativeCoroutines
        suspend fun requestDriverPhoneAuth(mobileCountryCode: String,
                                           mobile: String,
                                           mobileCheckCode: String
        ): Boolean {
            val dataForm = com.renvenia.commonLibrary.identification.DriverPhoneAuthRequestModel(mobileCountryCode,mobile,mobileCheckCode)
            val url = IdentificationApi.DriverPhoneAuth.getValue()
            var bodyString = ""
            var errorInfo: com.renvenia.networkManager.RequestInfo? = null
            try {
                val client = BQNetworkManager.createClient()
                // The client is closed as soon as the response has arrived
                return client.use {
                    it.get(url) {
                        // Send the request model's non-null fields as query parameters
                        val jsonString = JsonHolder.json.encodeToString(dataForm)
                        for ((key, value) in JsonHolder.json.parseToJsonElement(jsonString).jsonObject) {
                            if (value !is JsonNull) {
                                // String values are sent unquoted, so "86" goes out as 86. Numbers
                                // and booleans use their JSON text, and a nested object would go
                                // out as its raw JSON.
                                parameter(key, if (value is JsonPrimitive && value.isString) value.content else value.toString())
                            }
                        }
                    }
                }.run {
                    val resp =
                        this.call.body<BQResponse<Int>>()
                    if (resp.code == 200) {
                        val res = resp.data

                        // A null data field, or any value other than 1, yields false.
                        if (res == 1) true else false
                    } else {
                        val msg = resp.msgMapping()
                        bodyString = try {
                            if ((dataForm as Any?) is String) (dataForm as Any?) as String
                            else JsonHolder.json.encodeToString<com.renvenia.commonLibrary.identification.DriverPhoneAuthRequestModel?>(dataForm)
                        } catch (ignored: Exception) {
                            ""
                        }
                        errorInfo =
                            com.renvenia.networkManager.RequestInfo(url, bodyString, msg)
                        throw com.renvenia.networkManager.BQException(
                            resp.code,
                            msg,
                            errorInfo
                        )
                    }
                }
            } catch (e: com.renvenia.networkManager.BQException) {
                // Kept apart from the generic catch so the server's code survives.
                throw e

            } catch (e: Exception) {
                bodyString = try {
                    if ((dataForm as Any?) is String) (dataForm as Any?) as String
                    else JsonHolder.json.encodeToString<com.renvenia.commonLibrary.identification.DriverPhoneAuthRequestModel?>(dataForm)
                } catch (ignored: Exception) {
                    ""
                }
                errorInfo =
                    com.renvenia.networkManager.RequestInfo(url, bodyString, e.message ?: "")
                throw com.renvenia.networkManager.BQException(999, e.message, errorInfo)
            }
        }
    }
}
