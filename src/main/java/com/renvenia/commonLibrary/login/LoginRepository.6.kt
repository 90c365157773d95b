package com.renvenia.commonLibrary.login

import com.renvenia.common.CodeTemplateKey
import com.renvenia.commonLibrary.common.SendCodeRequestModel
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.ResponseMessageMapper
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import app.network2.JsonHolder
import core.LocalStorageUtils
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString


class LoginRepository() {
    companion object{

        /**
         * Exposes this suspend function to native callers through KMP-NativeCoroutines.
         */
        @NativeCoroutines
        suspend fun requestLogout(

        ){
            val url = SettingApi.TokenLogout.value
            val response: Boolean? = try {
                val httpClient = BQNetworkManager.createClient()
                // The client is closed before the body is read
                val httpResponse: HttpResponse = httpClient.use { it.get(url) }
                val responseModel: BQResponse<Boolean> = httpResponse.body()
                // This checks the code inside the response body, not the HTTP status.
                if (responseModel.code == 200) {
                    responseModel.data
                } else {
                    var requestString = ""
                    try {
                        // Logout sends no body, so the logged request is the encoding of null. If
                        // encoding fails, the empty string is kept and the error is still thrown.
                        requestString = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                    }
                    throw  BQException(
                        responseModel.code,
                        ResponseMessageMapper.msgMapping(responseModel),
                        RequestInfo(url, requestString, ResponseMessageMapper.msgMapping(responseModel)))
                }
            }catch (bqe: BQException){
                // Rethrown as is so that server-reported errors keep their own code and are not
                // rewrapped as 999 by the catch below.
                throw bqe
            }
            catch (e: Exception){
                val message = e.message
                // message may stay null for BQException, while RequestInfo always gets a string,
                // which is empty when the exception has none.
                val errorMessage = e.message.orEmpty()
                var requestString = ""
                try {
                    requestString = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                }
                // Any other failure is reported with the generic code 999
                throw BQException(
                    999,
                    message,
                    RequestInfo(url, requestString, errorMessage))
            }
            // Local data is cleared only after the server's envelope code was 200. Every failure
            // path throws first, so stored data survives a failed logout.
            LocalStorageUtils.removeAllData()
        }

        @NativeCoroutines
        suspend fun requestMessageCaptcha(
            phoneNumber: String,
            codeTemplateKey: CodeTemplateKey
        ){
            val body = SendCodeRequestModel(
                phone = phoneNumber,
                codeTemplateKey = codeTemplateKey.value
            )
            val url = LoginApi.CaptchaSendRegistration.value
            try {
                val httpClient = BQNetworkManager.createClient()
                // The body is read before the client is closed
                val responseModel: BQResponse<String> = httpClient.use {
                    val httpResponse: HttpResponse = it.request {
                        this.url(url)
                        this.contentType(ContentType.Application.Json)
                        this.setBody(body)
                        this.method = HttpMethod.Post
                    }
                    httpResponse.body()
                }
                if (responseModel.code == 200) {
                    // The returned string is not used; callers only learn of success by the
                    // absence of an exception.
                    responseModel.data
                } else {
                    var requestString = ""
                    try {
                        // Re-encodes the same body that was sent, so the error report shows the
                        // phone number and template key.
                        requestString = JsonHolder.json.encodeToString<SendCodeRequestModel?>(body)
                    } catch (e: Exception) {
                    }
                    throw  BQException(
                        responseModel.code,
                        ResponseMessageMapper.msgMapping(responseModel),
                        RequestInfo(url, requestString, ResponseMessageMapper.msgMapping(responseModel)))
                }
            }catch (bqe: BQException){
                throw bqe
            }
            catch (e: Exception){
                val message = e.message
                val errorMessage = e.message.orEmpty()
                var requestString = ""
                try {
                    requestString = JsonHolder.json.encodeToString<SendCodeRequestModel?>(body)
                } catch (e: Exception) {
                }
                // Any other failure is reported with the generic code 999
                throw BQException(
                    999,
                    message,
                    RequestInfo(url, requestString, errorMessage))
            }
        }

    }
}
