package com.renvenia.commonLibrary.login

import com.renvenia.common.UserIdentifier
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.ResponseMessageMapper
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import app.network2.JsonHolder
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import session.UserSession

class LoginRepository {

    companion object {

        @NativeCoroutines
        suspend fun requestUMengLogin(code: String, token: String, type: Int): Pair<Boolean, Boolean> {

            val url = LoginApi.LoginAppPhone.value
            val body = UMengLoginRequestModel(code, token, getUserIdentifierCode(), type)
            val data = try {
                // The client is closed once the response body has been read.
                val respMod: BQResponse<AccessInfoModel?> = BQNetworkManager.createClient().use { client ->
                    client.post {
                        url(url)
                        contentType(ContentType.Application.Json)
                        setBody(body)
                    }.body()
                }
                // Only code 200 counts as success. Any other code is turned into a BQException
                // with the mapped message.
                if (respMod.code == 200) {
                    respMod.data
                } else {
                    val msg = ResponseMessageMapper.msgMapping(respMod)
                    // If the request body cannot be encoded, an empty string is used, so the error
                    // report never hides the server's error.
                    val bodyJson = try {
                        JsonHolder.json.encodeToString<UMengLoginRequestModel?>(body)
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(
                        respMod.code,
                        msg,
                        RequestInfo(url, bodyJson, msg)
                    )
                }
            } catch (e: BQException) {
                // The BQException thrown for a non-200 code is rethrown unchanged, so the catch
                // below does not rewrap it with code 999.
                throw e
            } catch (e: Exception) {
                // Any other failure is reported with the generic error code 999.
                val bodyJson = try {
                    JsonHolder.json.encodeToString<UMengLoginRequestModel?>(body)
                } catch (e2: Exception) {
                    ""
                }
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        url,
                        bodyJson,
                        e.message ?: ""
                    )
                )
            }
            // This is reached only after a 200 response. The data may still be null, and then a
            // null tokenVO is passed on.
            saveLoginAccess(data?.tokenVO)
            // A missing data object or a null flag counts as false.
            return Pair(data?.newUserIs == true, data?.captchaErrIs == true)
        }


        /**
         * Resets the password for the current session's user type. Any failure is thrown as
         * BQException.
         */
        @NativeCoroutines
        suspend fun requestUpdatePassword(
            userMobile: String,
            password: String,
            secondPassword: String,
            vcCode: String
        ) {

            // This `when` covers every UserIdentifier value, so adding a new one needs a type code
            // here.
            val type = when (UserSession.userIdentifier) {
                UserIdentifier.DRIVER -> 2
                UserIdentifier.AGENT -> 3
                UserIdentifier.CAPTAIN -> 4
            }
            val body = UpdatePasswordRequest(
                vcCode = vcCode,
                newPassword = password,
                resetPasswordCard = secondPassword,
                userMobile = userMobile,
                type = type
            )
            val url = LoginApi.DriverPassword.value
            try {
                // The client is closed once the response body has been read.
                val response: BQResponse<Int> = BQNetworkManager.createClient().use { client ->
                    client.put {
                        url(url)
                        contentType(ContentType.Application.Json)
                        setBody(body)
                    }.body()
                }
                if (response.code == 200) {
                    response.data
                } else {
                    val msg = ResponseMessageMapper.msgMapping(response)
                    val bodyJson = try {
                        JsonHolder.json.encodeToString<UpdatePasswordRequest?>(body)
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(
                        response.code,
                        msg,
                        RequestInfo(url, bodyJson, msg)
                    )
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                // Any other failure is reported with the generic error code 999.
                val bodyJson = try {
                    JsonHolder.json.encodeToString<UpdatePasswordRequest?>(body)
                } catch (e2: Exception) {
                    ""
                }
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        url,
                        bodyJson,
                        e.message ?: ""
                    )
                )
            }
        }
    }
}
