package com.renvenia.commonLibrary.user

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
import app.network2.JsonHolder
import kotlinx.serialization.encodeToString
import app.platform.SessionManager

class DriverAccountService {
    companion object {
        // Fetches the signed-in user's profile for the current role and stores it in the session.
        @NativeCoroutines
        suspend fun requestUserInfo() {
            // Each role has its own endpoint, response model and session setter; the three
            // branches otherwise follow the same steps.
            when (SessionManager.userIdentifier) {
                UserIdentifier.DRIVER -> {
                    // This GET sends no body, so the model stays null and only fills the request
                    // JSON in error reports, where it encodes as "null".
                    val requestModel: EmptyRequestModel? = null
                    val url = UserApi.DriverIdentify.value
                    val data = try {
                        val response = BQNetworkManager.createClient()
                            .use { it.get(url) }
                            .body<BQResponse<DriverUserModel>>()
                        // A parsed response with any code other than 200 becomes a BQException
                        // carrying the server code and mapped message.
                        if (response.code != 200) {
                            val code = response.code
                            val errorMessage = response.msgMapping()
                            val detailMessage = response.msgMapping()
                            // Failing to build the report string must not hide the real error, so
                            // it falls back to an empty string.
                            val requestJson = try {
                                JsonHolder.json.encodeToString(requestModel)
                            } catch (ignored: Exception) {
                                ""
                            }
                            throw BQException(code, errorMessage, RequestInfo(url, requestJson, detailMessage))
                        }
                        response.data
                    } catch (e: BQException) {
                        throw e
                    } catch (e: Exception) {
                        val detailMessage = e.message ?: ""
                        val requestJson = try {
                            JsonHolder.json.encodeToString(requestModel)
                        } catch (ignored: Exception) {
                            ""
                        }
                        // 999 marks a failure outside the server's own response codes
                        throw BQException(999, e.message, RequestInfo(url, requestJson, detailMessage))
                    }
                    // Reached only after a code-200 response; any failure throws before this,
                    // leaving the stored session data untouched.
                    SessionManager.setDriverUserData(data)
                }

                UserIdentifier.CAPTAIN -> {
                    val requestModel: EmptyRequestModel? = null
                    val url = UserApi.CarCaptain.value
                    val data = try {
                        val response = BQNetworkManager.createClient()
                            .use { it.get(url) }
                            .body<BQResponse<CaptainUserModel>>()
                        if (response.code != 200) {
                            val code = response.code
                            val errorMessage = response.msgMapping()
                            val detailMessage = response.msgMapping()
                            val requestJson = try {
                                JsonHolder.json.encodeToString(requestModel)
                            } catch (ignored: Exception) {
                                ""
                            }
                            throw BQException(code, errorMessage, RequestInfo(url, requestJson, detailMessage))
                        }
                        response.data
                    } catch (e: BQException) {
                        throw e
                    } catch (e: Exception) {
                        val detailMessage = e.message ?: ""
                        val requestJson = try {
                            JsonHolder.json.encodeToString(requestModel)
                        } catch (ignored: Exception) {
                            ""
                        }
                        throw BQException(999, e.message, RequestInfo(url, requestJson, detailMessage))
                    }
                    SessionManager.setCaptainUserData(data)
                }

                UserIdentifier.AGENT -> {
                    val requestModel: EmptyRequestModel? = null
                    val url = UserApi.AgentInfo.value
                    val data = try {
                        val response = BQNetworkManager.createClient()
                            .use { it.get(url) }
                            .body<BQResponse<AgentUserModel>>()
                        if (response.code != 200) {
                            val code = response.code
                            val errorMessage = response.msgMapping()
                            val detailMessage = response.msgMapping()
                            val requestJson = try {
                                JsonHolder.json.encodeToString(requestModel)
                            } catch (ignored: Exception) {
                                ""
                            }
                            throw BQException(code, errorMessage, RequestInfo(url, requestJson, detailMessage))
                        }
                        response.data
                    } catch (e: BQException) {
                        throw e
                    } catch (e: Exception) {
                        val detailMessage = e.message ?: ""
                        val requestJson = try {
                            JsonHolder.json.encodeToString(requestModel)
                        } catch (ignored: Exception) {
                            ""
                        }
                        throw BQException(999, e.message, RequestInfo(url, requestJson, detailMessage))
                    }
                    SessionManager.setAgentUserData(data)
                }
            }
        }
    }

}
