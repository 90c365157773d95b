package com.renvenia.commonLibrary.identification

import account.UserSession
import com.renvenia.common.IdentityType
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
import kotlinx.serialization.builtins.nullable
import app.network2.JsonHolder

/// 请求中心
class IdentificationRequests {

    companion object {

        /**
         * NativeCoroutines generates a wrapper so native callers can run this suspend function.
         */
        @NativeCoroutines
        suspend fun requestSaveWaybillSuccessFace(model: RequestSaveWaybillSuccessModel) {
            val url = IdentificationApi.FaceRecognitionBaiduSuccessImage.value
            try {
                val client = BQNetworkManager.createClient()
                // Each call creates a new client, and use closes it after the single request,
                // whether the request returns or throws.
                val response = client.use { client ->
                    client.post(url) {
                        // 配置Content-Type为JSON
                        contentType(ContentType.Application.Json)
                        if (model != null) {
                            setBody(model)
                        }
                    }.body<BQResponse<Int>>()
                }
                // Only 200 counts as success. The payload is not returned, so callers know it
                // succeeded only because nothing was thrown.
                if (response.code == 200) {
                    response.data
                    return
                }
                val code = response.code
                val msg = response.msgMapping()
                val errorMsg = response.msgMapping()
                // The request is encoded again only to go into the error report. If encoding
                // fails, an empty body is recorded so the original error is still thrown.
                val body = try {
                    if ((model as Any) is String) {
                        model as String
                    } else {
                        JsonHolder.json.encodeToString(
                            RequestSaveWaybillSuccessModel.serializer().nullable,
                            model
                        )
                    }
                } catch (e: Exception) {
                    ""
                }
                throw BQException(code, msg, RequestInfo(url, body, errorMsg))
            } catch (e: BQException) {
                // Rethrown as is, so the error built from a non-200 reply keeps its server code
                // and is not rewrapped as 999 below.
                throw e
            } catch (e: Exception) {
                val message = e.message
                val errorMsg = e.message ?: ""
                val body = try {
                    if ((model as Any) is String) {
                        model as String
                    } else {
                        JsonHolder.json.encodeToString(
                            RequestSaveWaybillSuccessModel.serializer().nullable,
                            model
                        )
                    }
                } catch (ex: Exception) {
                    ""
                }
                // Any other failure, such as network, timeout or response decoding, is reported as
                // code 999 with the exception message.
                throw BQException(999, message, RequestInfo(url, body, errorMsg))
            }
        }

        /**
         * 经代校验
         * */
        @NativeCoroutines
        suspend fun requestSubmitAgentCertificate(agentModel: AgentCertificateModel) {
            // 根据用户类型选择对应的URL
            val url = if (UserSession.userType ==
                IdentityType.BUSINESS) {
                IdentificationApi.AgentExamineEnterprise.value
            } else {
                // Every user type other than BUSINESS uses the individual endpoint. The type is
                // read from UserSession when the call is made.
                IdentificationApi.AgentExamineIndividual.value
            }
            try {
                val client = BQNetworkManager.createClient()
                val response = client.use { client ->
                    client.post(url) {
                        // 配置Content-Type为JSON
                        contentType(ContentType.Application.Json)
                        if (agentModel != null) {
                            setBody(agentModel)
                        }
                    }.body<BQResponse<String>>()
                }
                if (response.code == 200) {
                    response.data
                    return
                }
                val code = response.code
                val msg = response.msgMapping()
                val errorMsg = response.msgMapping()
                val body = try {
                    if ((agentModel as Any) is String) {
                        agentModel as String
                    } else {
                        JsonHolder.json.encodeToString(
                            AgentCertificateModel.serializer().nullable,
                            agentModel
                        )
                    }
                } catch (e: Exception) {
                    ""
                }
                throw BQException(code, msg, RequestInfo(url, body, errorMsg))
            } catch (e: BQException) {
                // Keeps the server code from the non-200 path instead of turning it into 999.
                throw e
            } catch (e: Exception) {
                val message = e.message
                val errorMsg = e.message ?: ""
                val body = try {
                    if ((agentModel as Any) is String) {
                        agentModel as String
                    } else {
                        JsonHolder.json.encodeToString(
                            AgentCertificateModel.serializer().nullable,
                            agentModel
                        )
                    }
                } catch (ex: Exception) {
                    ""
                }
                // Non-server failures get code 999, the same as the face-image request.
                throw BQException(999, message, RequestInfo(url, body, errorMsg))
            }
        }
    }
}
