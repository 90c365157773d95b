package com.renvenia.commonLibrary.login

import com.renvenia.common.CodeTemplateKey
import com.renvenia.commonLibrary.common.SMSGraphicVerificationModel
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import app.network2.JsonHolder
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString

class LoginRepository {

    companion object {
        // 注册用户设备id
        @NativeCoroutines
        suspend fun requestRegisterUserDevice(body: ExpressRouteStatusVO): Int {
            val url = LoginApi.RegisterUserDevice.value
            try {
                // A new client is created per call, and use closes it once the body has been read.
                val response: BQResponse<Int> = BQNetworkManager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(body)
                    }.body()
                }
                if (response.code == 200) {
                    // A 200 with null data yields 0, so callers cannot tell "no data" from a real
                    // 0.
                    return response.data ?: 0
                }
                val code = response.code
                val message = response.msgMapping()
                // The detail is the same mapped message, so message and detail match for server
                // errors.
                val detail = response.msgMapping()
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString<ExpressRouteStatusVO?>(body)
                } catch (e: Exception) {
                    // the request body is only informational; fall back to an empty one
                }
                throw BQException(code, message, RequestInfo(url, requestBody, detail))
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val detail = e.message ?: ""
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString<ExpressRouteStatusVO?>(body)
                } catch (ignored: Exception) {
                    // the request body is only informational; fall back to an empty one
                }
                // Transport, timeout and decoding failures all surface as code 999, with the
                // exception message as the detail.
                throw BQException(999, message, RequestInfo(url, requestBody, detail))
            }
        }

        // 短信图形验证码
        @NativeCoroutines
        suspend fun requestSMSGraphicVerification(phone :String, templateKey: CodeTemplateKey, params: Map<String, String>) {
            val body = SMSGraphicVerificationModel(phone,templateKey.value,params)
            val url = LoginApi.CaptchaV1SendRegistration.value
            try {
                val response: BQResponse<String> = BQNetworkManager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(body)
                    }.body()
                }
                // Success returns nothing; only a non-200 code or a failure raises.
                if (response.code == 200) {
                    return
                }
                val code = response.code
                val message = response.msgMapping()
                val detail = response.msgMapping()
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString<SMSGraphicVerificationModel?>(body)
                } catch (e: Exception) {
                    // the request body is only informational; fall back to an empty one
                }
                throw BQException(code, message, RequestInfo(url, requestBody, detail))
            } catch (e: BQException) {
                // Rethrown unchanged so the generic catch below cannot rewrap a server error as
                // code 999.
                throw e
            } catch (e: Exception) {
                val message = e.message
                val detail = e.message ?: ""
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString<SMSGraphicVerificationModel?>(body)
                } catch (ignored: Exception) {
                    // the request body is only informational; fall back to an empty one
                }
                // Transport, timeout and decoding failures all surface as code 999, with the
                // exception message as the detail.
                throw BQException(999, message, RequestInfo(url, requestBody, detail))
            }
        }
    }



}
