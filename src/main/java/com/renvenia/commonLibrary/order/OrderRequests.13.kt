package com.renvenia.commonLibrary.order

import app.network2.JsonHolder
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.ResponseMessageMapper
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.builtins.nullable

/**
 * Not instantiable; all calls go through the companion.
 */
class OrderRequests private constructor() {
    companion object {
        @NativeCoroutines
        public suspend fun requestOrderAgentDetailCheckLicense(licenseId: String) {
            // licenseId is appended as given, with no separator or encoding added here.
            val requestUrl = OrderApi.OrderAgentDetailCheckLicenseJoint.getValue() + licenseId
            try {
                // The client is closed before the body is read
                val response = BQNetworkManager.createClient().use { request ->
                    request.request {
                        this.url(requestUrl)
                        method = HttpMethod.Get
                    }
                }
                val responseData = response.body<BQResponse<String>>()

                //region Error Handling
                if (responseData.code == 200) {
                    responseData.data
                    return
                } else {
                    // This GET sends no body, so the recorded args are the JSON for a null model;
                    // if encoding fails, an empty string is recorded and the server error is still
                    // thrown.
                    val requestModel: EmptyRequestModel? = null
                    val requestArgs: String = try {
                        JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, requestModel)
                    } catch (e: Exception) {
                        ""
                    }
                    // The mapped message is used both as the exception text and in RequestInfo.
                    throw BQException(
                        responseData.code,
                        ResponseMessageMapper.msgMapping(responseData),
                        RequestInfo(
                            requestUrl,
                            requestArgs,
                            ResponseMessageMapper.msgMapping(responseData)
                        )
                    )
                }
                //endregion Error Handling
            } catch (e: BQException) {
                // Rethrown as is, so server errors keep their code instead of being rewrapped as
                // 999 by the catch below.
                throw e
            } catch (e: Exception) {
                val requestModel: EmptyRequestModel? = null
                val requestArgs: String = try {
                    JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, requestModel)
                } catch (e: Exception) {
                    ""
                }
                // Any other failure, such as a network or decoding error, becomes code 999 with
                // the exception's message; RequestInfo gets an empty string when that message is
                // null.
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        requestUrl,
                        requestArgs,
                        e.message ?: ""
                    )
                )
            }
        }

        /**
         * 上传中介二维码
         *
         * @param param AgentQrcodeContent
         */
        @NativeCoroutines
        public suspend fun requestOrderAgentQrcodeReceiving(param: AgentQrcodeContent): AgentQrcodeReceivingRequest? {
            val requestUrl = OrderApi.OrderAgentQrcodeReceiving.getValue()
            try {
                // The body is decoded inside use, while the client is still open; use closes the
                // client afterwards, even when decoding throws.
                val responseData = BQNetworkManager.createClient().use { request ->
                    val response = request.request {
                        this.url(requestUrl)
                        contentType(ContentType.Application.Json)
                        param?.let {
                            setBody(param)
                        }
                        method = HttpMethod.Post
                    }
                    response.body<BQResponse<AgentQrcodeReceivingRequest>>()
                }

                //region Error Handling
                if (responseData.code == 200) {
                    return responseData.data
                } else {
                    // Args are encoded only for the error record; an encoding failure records an
                    // empty string rather than replacing the error being thrown.
                    val requestArgs: String = try {
                        val requestParam: Any = param
                        when (requestParam) {
                            is kotlin.String -> { requestParam }
                            else -> { JsonHolder.json.encodeToString(AgentQrcodeContent.serializer().nullable, param) }
                        }
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(
                        responseData.code,
                        ResponseMessageMapper.msgMapping(responseData),
                        RequestInfo(
                            requestUrl,
                            requestArgs,
                            ResponseMessageMapper.msgMapping(responseData)
                        )
                    )
                }
                //endregion Error Handling
            } catch (e: BQException) {
                // Server errors pass through here unchanged instead of becoming code 999.
                throw e
            } catch (e: Exception) {
                val requestArgs: String = try {
                    val requestParam: Any = param
                    when (requestParam) {
                        is kotlin.String -> { requestParam }
                        else -> { JsonHolder.json.encodeToString(AgentQrcodeContent.serializer().nullable, param) }
                    }
                } catch (e: Exception) {
                    ""
                }
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        requestUrl,
                        requestArgs,
                        e.message ?: ""
                    )
                )
            }
        }
    }
}
