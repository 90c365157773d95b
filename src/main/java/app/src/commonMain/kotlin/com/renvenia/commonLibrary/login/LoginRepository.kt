package com.renvenia.commonLibrary.login

import com.renvenia.common.UserIdentifier
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.ResponseMessageMapper
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import app.network2.JsonHolder
import kotlinx.serialization.builtins.nullable
import app.platform.SessionManager

class LoginRepository {
    companion object{
        /**
         * 账号注册接口
         */
        @NativeCoroutines
        suspend fun requestAccountRegister(
            nickName: String,
            password: String,
            userPhone: String,
            invitationCode: String?
        ){
            // The arguments are positional, so their order must match the constructor. nickName
            // fills two of the fields.
            val params = AccountRegisterRequestModel(
                userPhone,
                password,
                nickName,
                nickName,
                2,
                invitationCode
            )
            // The registration endpoint depends on the current session role, and this when must
            // cover every UserIdentifier.
            val path = when (SessionManager.userIdentifier) {
                UserIdentifier.DRIVER -> LoginApi.DriverRegistration
                UserIdentifier.CAPTAIN -> LoginApi.CarCaptainRegistration
                UserIdentifier.AGENT -> LoginApi.AgentRegistration
            }.value
            val data = try {
                // The client is closed once the response body has been read
                val response = BQNetworkManager.createClient().use { client ->
                    client.post {
                        url(path)
                        contentType(ContentType.Application.Json)
                        setBody(params)
                    }.body<BQResponse<AccessModel?>>()
                }
                if (response.code != 200) {
                    val code = response.code
                    val message = ResponseMessageMapper.msgMapping(response)
                    val detail = ResponseMessageMapper.msgMapping(response)
                    var requestBody = ""
                    // If the request cannot be serialized, requestBody stays empty and the error
                    // is still thrown.
                    try {
                        requestBody = JsonHolder.json.encodeToString(
                            AccountRegisterRequestModel.serializer().nullable,
                            params
                        )
                    } catch (e: Exception) {
                    }
                    throw BQException(code, message, RequestInfo(path, requestBody, detail))
                }
                response.data
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                // Any other failure is reported with the generic error code 999
                val message = e.message
                // message may stay null, but detail falls back to an empty string.
                val detail = e.message ?: ""
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString(
                        AccountRegisterRequestModel.serializer().nullable,
                        params
                    )
                } catch (e: Exception) {
                }
                throw BQException(999, message, RequestInfo(path, requestBody, detail))
            }
            // Reached only when the server answered 200. data may still be null here, because
            // AccessModel is nullable.
            saveLoginAccess(data)
        }
    }
}
