package com.renvenia.commonLibrary.login

import com.renvenia.common.Environment
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use

import kotlinx.serialization.builtins.nullable

import library.BQCommonLibrary
import app.network2.JsonHolder
import app.numeric.CommonUtils

class LoginRepository {

    companion object {
        // 查询司机对应绑定手机号码
        @NativeCoroutines
        suspend fun requestDriverPhoneBy(drvID: String, driverNo: String): String? {
            val model = DriverSearchPhoneModel(drvID, driverNo)
            val url = LoginApi.DriverSearchPhone.getValue()
            var responseMsg: String? = null
            var reqStr = ""
            try {
                // The client is closed once the response body has been read
                val response = BQNetworkManager.createClient().use {
                    it.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(model)
                    }.body<BQResponse<String>>()
                }
                // Only code 200 counts as success. Any other code, even a 2xx one, becomes a
                // BQException.
                when (response.code == 200) {
                    true -> {
                        val responseData = response.data
                        // A 200 response with null data returns null to the caller rather than
                        // throwing.
                        return responseData
                    }

                    else -> {
                        responseMsg = response.msgMapping()
                        val msg = CommonUtils.Helper.msgMapping(response)
                        // The request body is serialized only to fill in the error report. If
                        // serialization fails, an empty string is used so the server's error is
                        // still thrown.
                        reqStr = try {
                            val params: Any = model
                            if (params is String) params else JsonHolder.json.encodeToString(serializer = DriverSearchPhoneModel.serializer().nullable, value = model)
                        } catch (e: Exception) {
                            ""
                        }
                        throw BQException(
                            response.code,
                            msg,
                            RequestInfo(url, reqStr, responseMsg)
                        )
                    }
                }
            } catch (e: BQException) {
                throw e
            } catch (ex: Exception) {
                // Network, timeout and parse failures all end here. They are reported as code 999,
                // with the exception message (or "" if it has none) as responseMsg.
                reqStr = try {
                    val params: Any = model
                    if (params is String) params else JsonHolder.json.encodeToString(serializer = DriverSearchPhoneModel.serializer().nullable, value = model)
                } catch (e: Exception) {
                    ""
                }
                throw BQException(999, ex.message, RequestInfo(url, reqStr, ex.message ?: ""))
            }
        }

        // 信息安全接口
        @NativeCoroutines
        suspend fun requestInformationSafetInfo(): InformationSafetyModel? {
            // This GET has no body. The nullable serializer encodes this null as the JSON literal
            // null in the error report.
            val noModel: EmptyRequestModel? = null
            val url = LoginApi.RsaEncrypt.getValue()
            var reqStr = ""
            val responseData = try {
                // The body is read after the client has been closed
                val response = BQNetworkManager.createClient()
                    .use {
                        it.get(url)
                    }.body<BQResponse<InformationSafetyModel>>()
                when (response.code == 200) {
                    true -> response.data

                    else -> {
                        val responseMsg = response.msgMapping()
                        val msg = CommonUtils.Helper.msgMapping(response)
                        reqStr = try {
                            JsonHolder.json.encodeToString(
                                serializer = EmptyRequestModel.serializer().nullable,
                                value = noModel
                            )
                        } catch (e: Exception) {
                            ""
                        }
                        throw BQException(
                            response.code,
                            msg,
                            RequestInfo(url, reqStr, responseMsg)
                        )
                    }
                }
            } catch (e: BQException) {
                throw e
            } catch (ex: Exception) {
                reqStr = try {
                    JsonHolder.json.encodeToString(
                        serializer = EmptyRequestModel.serializer().nullable,
                        value = noModel
                    )
                } catch (e: Exception) {
                    ""
                }
                throw BQException(
                    code = 999,
                    ex.message,
                    RequestInfo(url, reqStr, ex.message ?: "")
                )
            }

            // Reached with null when the server answers 200 without data. Unlike the phone lookup,
            // a null result is never returned here.
            if (responseData is InformationSafetyModel) {
                return responseData
            } else {
                // Only DEV builds get an explanatory message. Other environments throw a
                // BQException built with its defaults.
                if (BQCommonLibrary.environment == Environment.DEV) {
                    throw BQException(999, "数据返回为空，数据解析失败")
                }
                throw BQException()
            }
        }
    }
}
