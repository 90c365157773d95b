package com.renvenia.commonLibrary.login

import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import app.network2.JsonHolder

class LoginRepository {

    companion object {

        /**
         * 请求司机端验证码登录
         */
        @NativeCoroutines
        suspend fun requestLoginDriverCaptcha(
            phone: String,
            captchaCode: String,
            locationHideSetting: Boolean?
        ): Unit {
            val requestModel = AccessInfoRequestModel(
                phone = phone,
                code = captchaCode,
                hideLocation = locationHideSetting
            )
            val url = LoginApi.LoginDriverCaptcha.value
            val accessModel: AccessModel? = try {
                // A new client is created for each call, and use closes it once the body is read.
                val response = BQNetworkManager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(requestModel)
                    }.body<BQResponse<AccessModel?>>()
                }
                // Only code 200 counts as success; any other code, even another 2xx, throws.
                if (response.code == 200) {
                    response.data
                } else {
                    val code = response.code
                    val message = msgMapping(response)
                    val detail = msgMapping(response)
                    // The request body is only attached to the error for diagnostics
                    val requestBody = try {
                        JsonHolder.json.encodeToString(requestModel)
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(code, message, RequestInfo(url, requestBody, detail))
                }
            } catch (e: BQException) {
                // Rethrowing here keeps the BQException built for a non-200 response from being
                // caught below and rewrapped with code 999.
                throw e
            } catch (e: Exception) {
                val message = e.message
                val detail = e.message ?: ""
                // If encoding fails, an empty body is attached so the original error still
                // surfaces.
                val requestBody = try {
                    JsonHolder.json.encodeToString(requestModel)
                } catch (e2: Exception) {
                    ""
                }
                // Any other failure, such as a transport or body decoding error, is reported with
                // code 999 and the exception message as detail.
                throw BQException(999, message, RequestInfo(url, requestBody, detail))
            }
            // A 200 response with null data still reaches saveLoginAccess, passing null.
            saveLoginAccess(accessModel)
        }

        /**
         * 使用 Apple 身份进行登录
         */
        @NativeCoroutines
        suspend fun requestLoginWithApple(
            code: String,
            locationHideSetting: Boolean?
        ): Boolean {
            val url = LoginApi.LoginAppApple.value
            val requestModel = AppleRequestModel(code, getUserIdentifierCode(), locationHideSetting)
            val accessModel: AccessModel? = try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(requestModel)
                    }.body<BQResponse<AccessModel?>>()
                }
                // Only code 200 is a success here; any other code throws.
                if (response.code == 200) {
                    response.data
                } else {
                    val responseCode = response.code
                    val message = msgMapping(response)
                    val detail = msgMapping(response)
                    // The request body is only attached to the error for diagnostics
                    val requestBody = try {
                        JsonHolder.json.encodeToString(requestModel)
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(responseCode, message, RequestInfo(url, requestBody, detail))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val detail = e.message ?: ""
                val requestBody = try {
                    JsonHolder.json.encodeToString(requestModel)
                } catch (e2: Exception) {
                    ""
                }
                throw BQException(999, message, RequestInfo(url, requestBody, detail))
            }
            // A 200 response with null data returns false without saving, while every failure
            // throws instead.
            if (accessModel == null) {
                return false
            }
            saveLoginAccess(accessModel)
            return true
        }
    }
}
