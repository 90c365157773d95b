package com.renvenia.commonLibrary.identification

import com.renvenia.common.Environment
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.login.AccessModel
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.builtins.nullable
import app.network2.JsonHolder
import app.platform.SessionManager

class IdentificationRequests {

    companion object {

        /**
         * 更新最新手机号及最新的AccessToken
         */
        @NativeCoroutines
        suspend fun requestRefreshTokenByNewPhone(requestModel: RefreshTokenByNewPhoneRequestModel): AccessModel? {
            // Declared outside the try so the catch can report it. It stays empty if the failure
            // comes before an endpoint is chosen.
            var url = ""
            //构建日志字符串请求参数
            fun buildLoggerRequestBody(): String {
                var body = ""
                // Serialization errors are swallowed so that building the log text can never hide
                // the request's own error.
                try {
                    val rawBody: Any = requestModel
                    body = if (rawBody is String) {
                        rawBody
                    } else {
                        JsonHolder.json.encodeToString(
                            RefreshTokenByNewPhoneRequestModel.serializer().nullable,
                            requestModel
                        )
                    }
                } catch (_: Exception) {
                }
                return body
            }
            try {
                // Only AGENT uses the agent endpoint. Every other identifier falls through to the
                // driver endpoint.
                url = when (SessionManager.userIdentifier) {
                    UserIdentifier.AGENT -> {
                        IdentificationApi.AgentUpdateRefreshToken.value
                    }

                    else -> {
                        IdentificationApi.DriverUpdateRefreshToken.value
                    }
                }
                // A new client is created for each call and closed by use once the body is read.
                val result: BQResponse<AccessModel> = BQNetworkManager.createClient().use { client ->
                    client.put(url) {
                        contentType(ContentType.Application.Json)
                        setBody(requestModel)
                    }.body()
                }
                val code = result.code
                // A missing code counts as failure, the same as any code other than 200.
                if (code == null || code != 200) {
                    val message = msgMapping(result)
                    val requestMessage = msgMapping(result)
                    val requestBodyString = buildLoggerRequestBody()
                    throw BQException(
                        code,
                        message,
                        RequestInfo(
                            url,
                            requestBodyString,
                            requestMessage
                        )
                    )
                }
                // A 200 with no data is still a failure. Only DEV gets code 999 and a readable
                // message. Other environments throw a default BQException.
                val data = result.data ?: if (SessionManager.environment == Environment.DEV) {
                    throw BQException(999, "数据返回为空，数据解析失败")
                } else {
                    throw BQException()
                }
                // Session data is replaced only after both checks pass, so a failed refresh never
                // touches the stored tokens.
                SessionManager.accessData = data
                return data
            } catch (e: BQException) {
                // Rethrown unchanged so the errors built above keep their own code and are not
                // rewrapped below as 999.
                throw e
            } catch (e: Exception) {
                val errorMessage = e.message
                val requestMessage = e.message ?: ""
                val requestBodyString = buildLoggerRequestBody()
                throw BQException(
                    999,
                    errorMessage,
                    RequestInfo(
                        url,
                        requestBodyString,
                        requestMessage
                    )
                )
            }
        }
    }
}
