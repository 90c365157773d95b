package com.renvenia.commonLibrary.user

import app.network2.JsonHolder
import app.platform.SessionManager
import com.renvenia.common.UserIdentifier
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString

class DriverAccountService {

    /**
     * getValue returns the lowercase string for each type, and LISENCE maps to "license".
     */
    enum class ApplyDriverAuthType(private val value: String) {
        IDENTITY("identity"),
        Driving("driving"),
        LISENCE("license");

        fun getValue(): String = value
    }

    companion object {
        /**
         * 获取当前用户状态
         */
        @NativeCoroutines
        suspend fun requestUserStatus() {
            // The current identifier picks the status endpoint, the response model and the session
            // setter together.
            when (SessionManager.getUserIdentifier()) {
                UserIdentifier.DRIVER -> {
                    val url = UserApi.DriverStatus.value
                    val model = try {
                        // Each call builds its own client, and `use` closes it once the get
                        // returns.
                        val response = BQNetworkManager.createClient().use { client ->
                            client.get(url)
                        }
                        val result = response.body<BQResponse<DriverAuthStatusModel>>()
                        // The check is on the business code in the response body, not the HTTP
                        // status, so a successful HTTP reply with another code still throws.
                        if (result.code != 200) {
                            var params = ""
                            try {
                                // This GET sends no body, so the logged params are the encoding of
                                // a null request model.
                                params = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                            } catch (e: Exception) {
                                // params stay empty when encoding fails
                            }
                            throw BQException(result.code, result.msgMapping(), RequestInfo(url, params, result.msgMapping()))
                        }
                        result.data
                    } catch (e: BQException) {
                        // Rethrown as is so the generic handler below does not wrap a server error
                        // code into 999.
                        throw e
                    } catch (e: Exception) {
                        var params = ""
                        try {
                            params = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                        } catch (ignored: Exception) {
                            // params stay empty when encoding fails
                        }
                        // Any other failure, such as transport or body decoding, becomes code 999,
                        // and a null message is recorded as an empty string.
                        throw BQException(999, e.message, RequestInfo(url, params, e.message ?: ""))
                    }
                    // The session is only updated after a successful fetch. On any throw, the
                    // previously stored driver data stays as it was.
                    SessionManager.setDriverAuthenticationData(model)
                }
                UserIdentifier.CAPTAIN -> {
                    val url = UserApi.CarCaptainStatus.value
                    val model = try {
                        val response = BQNetworkManager.createClient().use { client ->
                            client.get(url)
                        }
                        val result = response.body<BQResponse<CaptainAuthStatusModel>>()
                        if (result.code != 200) {
                            var params = ""
                            try {
                                params = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                            } catch (e: Exception) {
                                // params stay empty when encoding fails
                            }
                            throw BQException(result.code, result.msgMapping(), RequestInfo(url, params, result.msgMapping()))
                        }
                        result.data
                    } catch (e: BQException) {
                        throw e
                    } catch (e: Exception) {
                        var params = ""
                        try {
                            params = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                        } catch (ignored: Exception) {
                            // params stay empty when encoding fails
                        }
                        throw BQException(999, e.message, RequestInfo(url, params, e.message ?: ""))
                    }
                    // Same rule as the driver branch: captain data changes only on success.
                    SessionManager.setCaptainAuthenticationData(model)
                }
                UserIdentifier.AGENT -> {
                    val url = UserApi.AgentStatus.value
                    val model = try {
                        val response = BQNetworkManager.createClient().use { client ->
                            client.get(url)
                        }
                        val result = response.body<BQResponse<AgentAuthStatusModel>>()
                        if (result.code != 200) {
                            var params = ""
                            try {
                                params = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                            } catch (e: Exception) {
                                // params stay empty when encoding fails
                            }
                            throw BQException(result.code, result.msgMapping(), RequestInfo(url, params, result.msgMapping()))
                        }
                        result.data
                    } catch (e: BQException) {
                        throw e
                    } catch (e: Exception) {
                        var params = ""
                        try {
                            params = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                        } catch (ignored: Exception) {
                            // params stay empty when encoding fails
                        }
                        throw BQException(999, e.message, RequestInfo(url, params, e.message ?: ""))
                    }
                    // Same rule as the driver branch: agent data changes only on success.
                    SessionManager.setAgentAuthenticationData(model)
                }
            }
        }

    }
}
