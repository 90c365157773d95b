package com.renvenia.commonLibrary.car

import com.renvenia.common.Environment
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.common.PageListRequestModel
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.ResponseMessageMapper
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import app.network2.JsonHolder
import app.platform.SessionManager

/**
 * Companion-only request helpers; every failure reaches the caller as a BQException.
 */
class CarRequests{
    companion object{

        @NativeCoroutines
        suspend fun requestAddCarWhenRegister(p: ChangeCarRequestModel): Unit{
            val requestUrl = CarApi.VehicleAddQualifiedOnly.value
            var parametersString = ""

            try {
                val client = BQNetworkManager.createClient()
                // The body is decoded inside use, so the client is closed only after the response
                // has been read.
                val responseModel = client.use {
                    val response: HttpResponse = it.request(requestUrl) {

                        contentType(ContentType.Application.Json)
                        if (p != null) {
                            setBody(p)
                        }

                        method = HttpMethod.Post
                    }

                    response.body<BQResponse<String>>()
                }

                val errorCode = responseModel.code
                // Only code 200 counts as success; a null code takes the error path and is passed
                // on as null.
                if (errorCode != null && errorCode == 200) {
                    return
                } else {
                    val showMsg = ResponseMessageMapper.msgMapping(responseModel)
                    val requestMsg = ResponseMessageMapper.msgMapping(responseModel)

                    try {
                        // Parameters are serialized only for the error report; if that fails the
                        // string stays empty and the server error is still thrown.
                        parametersString = if ((p as Any?) is String) {
                            (p as Any?) as String
                        } else {
                            JsonHolder.json.encodeToString(
                                ChangeCarRequestModel.serializer().nullable,
                                p
                            )
                        }
                    } catch (ignored: Exception) {
                    }

                    val requestInfo = RequestInfo(requestUrl, parametersString, requestMsg)
                    throw BQException(errorCode, showMsg, requestInfo)
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                // Transport, timeout and decoding failures all become code 999 carrying the
                // original message.
                try {
                    parametersString = if ((p as Any?) is String) {
                        (p as Any?) as String
                    } else {
                        JsonHolder.json.encodeToString(ChangeCarRequestModel.serializer().nullable , p)
                    }
                } catch (ignored: Exception) {
                }

                val BQException = BQException(
                    999,
                    e.message,
                    RequestInfo(requestUrl, parametersString, e.message ?: "")
                )
                throw BQException
            }
        }

        @NativeCoroutines
        suspend fun requestCaptainBoundCarList(q: PageListRequestModel): ListModel<CarVehicleModel> {
            val requestUrl = CarApi.VehicleCarCaptainBindVehicle.value
            var parametersString = ""

            try {
                val client = BQNetworkManager.createClient()
                val response: HttpResponse = client.use {
                    it.request(requestUrl) {
                        if (q != null) {
                            // The model goes through a JSON object so each field can be read by
                            // name; fields are not listed here.
                            val encodeString = JsonHolder.json.encodeToString(PageListRequestModel.serializer(), q)
                            val jsonRequestWrapper = JsonHolder.json.parseToJsonElement(encodeString).jsonObject
                            // Every non-null field becomes a query parameter
                            for ((key, value) in jsonRequestWrapper) {
                                if (value !is JsonNull) {
                                    // String values use their raw content so no quotes reach the
                                    // URL; numbers, booleans, objects and arrays use their JSON
                                    // text, e.g. {"page":1,"name":"a"} gives page=1&name=a.
                                    val finalA = if (value is JsonPrimitive && value.isString) {
                                        value.content
                                    } else {
                                        value.toString()
                                    }
                                    parameter(key, finalA)
                                }
                            }


                        }

                        method = HttpMethod.Get
                    }
                }

                val responseModel = response.body<BQResponse<ListModel<CarVehicleModel>?>>()
                val errorCode = responseModel.code
                // A 200 is not enough on its own; the data must also be present.
                if (errorCode != null && errorCode == 200) {
                    val data = responseModel.data
                    if (data == null){
                        // In DEV the exception carries a message saying the data was empty; other
                        // environments throw a BQException with its defaults.
                        if (SessionManager.environment==Environment.DEV){
                            throw  BQException(999, "数据返回为空，数据解析失败")
                        }

                        throw BQException()
                    }
                    return data
                } else {

                    val showMsg =  ResponseMessageMapper.msgMapping(responseModel)
                    val requestMsg = ResponseMessageMapper.msgMapping(responseModel)
                    try {
                        parametersString =
                            if((q as Any?) is String){
                                (q as Any?) as String
                            }
                            else{
                                JsonHolder.json.encodeToString(PageListRequestModel.serializer().nullable, q)

                            }
                    } catch (ignored: Exception) {
                    }

                    val requestInfo = RequestInfo(requestUrl,parametersString,requestMsg)
                    throw BQException(errorCode,showMsg,requestInfo)
                }
            } catch (e:BQException){
                throw e
            } catch (e: Exception) {


                try {
                    parametersString =
                        if((q as Any?) is String){
                            (q as Any?) as String
                        }
                        else{
                            JsonHolder.json.encodeToString(PageListRequestModel.serializer().nullable, q)

                        }

                } catch (ignored: Exception) {
                }
                val BQException = BQException(
                    999,
                    e.message,
                    RequestInfo(requestUrl,parametersString,e.message?:"")
                )
                throw BQException
            }
        }

    }
}
