package com.renvenia.commonLibrary.user

import com.renvenia.common.Environment
import com.renvenia.common.UserIdentifier
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonBuilder
import app.network2.JsonHolder
import app.platform.SessionManager

class DriverAccountService {
companion object {
    private val jsonBuilder: JsonBuilder.() -> Unit = {
        ignoreUnknownKeys = true
    }

    /**
     * 字符串类型枚举便于接口配置
     *   driver: "2"
     *   车队车长 carCaptain: "4"
     *   车队长 agent: "3"
     */
    fun getUserRoleCode(): String = when (SessionManager.userIdentifier) {
        // The when is exhaustive, so adding a UserIdentifier value stops this compiling until it
        // gets a code.
        UserIdentifier.DRIVER -> "2"
        UserIdentifier.AGENT -> "3"
        UserIdentifier.CAPTAIN -> "4"
    }

    @NativeCoroutines
    suspend fun requestAgentRechargeBalance(): AgentBalanceModel{
        // The GET sends no body. The null model keeps error reports in the same shape as the POST
        // calls, and it encodes as "null".
        val requestBodyModel: EmptyRequestModel? = null

        val accountBalanceUrl = UserApi.AccountQuery.value
        try {
            val response = BQNetworkManager.createClient().use { client ->
                client.request {
                    url(accountBalanceUrl)
                    method = HttpMethod.Get
                }
            }
            // The body is read after the client has been closed
            val responseModel: BQResponse<AgentBalanceModel> = response.body()

            // Success is judged by the code inside the body, not by the HTTP status.
            if (responseModel.code != 200) {
                throw BQException(
                    responseModel.code,
                    responseModel.msgMapping(),
                    RequestInfo(
                        accountBalanceUrl,
                        try {
                            // A failure to encode must not hide the server error, so the logged
                            // body falls back to "".
                            JsonHolder.json.encodeToString(requestBodyModel)
                        } catch (ignored: Exception) { "" },
                        responseModel.msgMapping()
                    )
                )
            }

            // A 200 with null data still fails. DEV builds get code 999 with a readable message,
            // other builds a default BQException.
            return responseModel.data ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(999, "数据返回为空，数据解析失败")
            } else {
                BQException()
            }

        }catch (e1: BQException){
            // Rethrown unchanged so the generic handler below does not rewrap it as code 999 and
            // lose the server code.
            throw e1
        }catch (e: Exception){
            // Any other failure, such as network or decoding, becomes code 999 carrying the
            // exception's message.
            throw BQException(
                999,
                e.message,
                RequestInfo(
                    accountBalanceUrl,
                    try {
                        JsonHolder.json.encodeToString(requestBodyModel)
                    } catch (ignored: Exception) { "" },
                    e.message ?: ""
                )
            )
        }
    }

    @NativeCoroutines
    suspend fun requestAgreementHuadian(
        bucketFilePath: String
    ) {
        // Each role posts to its own endpoint. A new UserIdentifier value must be added here too.
        val serviceUrl = when(SessionManager.userIdentifier){
            UserIdentifier.DRIVER -> UserApi.DriverSignAgreementHuadian.value
            UserIdentifier.CAPTAIN -> UserApi.CarCaptainSignAgreementHuadian.value
            UserIdentifier.AGENT -> UserApi.AgentSignAgreementHuadian.value
        }

        val requestBodyModel = AgreementHuadianRequestModel(bucketFilePath)

        try {
            // The body is decoded inside use, before the client is closed.
            val responseModel: BQResponse<String> = BQNetworkManager.createClient().use { client ->
                client.request {
                    url(serviceUrl)
                    method = HttpMethod.Post
                    contentType(ContentType.Application.Json)

                    requestBodyModel.let {
                        setBody(it)
                    }
                }.body()
            }

            // Only the code is checked. The String data is discarded, and a 200 simply returns.
            if (responseModel.code != 200) {
                throw BQException(
                    responseModel.code,
                    responseModel.msgMapping(),
                    RequestInfo(
                        serviceUrl,
                        try {
                            JsonHolder.json.encodeToString(requestBodyModel)
                        } catch (ignored: Exception) { "" },
                        responseModel.msgMapping()
                    )
                )
            }

        }catch (e1: BQException){
            throw e1
        }catch (e: Exception){
            throw BQException(
                999,
                e.message,
                RequestInfo(
                    serviceUrl,
                    try {
                        JsonHolder.json.encodeToString(requestBodyModel)
                    } catch (ignored: Exception) { "" },
                    e.message ?: ""
                )
            )
        }
    }

}
}
