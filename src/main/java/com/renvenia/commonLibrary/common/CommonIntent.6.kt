package com.renvenia.commonLibrary.common

import com.renvenia.common.Environment
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import config.AppConfig
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import app.network2.JsonHolder

class CommonIntent {

    companion object {
        /**
         * 识别图片中的 VIN 码。
         *
         * 非 200 响应抛出服务端的 BQException，其他异常包装为错误码 999 的 BQException。
         */
        @NativeCoroutines
        suspend fun requestOcrVin(imageUrl: String): String? {
            val requestUrl = CommonApi.OcrAliyunVin.value
            val requestModel = mapOf("url" to imageUrl)
            try {
                // The body is read inside use, before the client is closed.
                val response = BQNetworkManager.createClient().use { client ->
                    client.post {
                        url(requestUrl)
                        contentType(ContentType.Application.Json)
                        setBody(requestModel)
                    }.call.body<BQResponse<String>>()
                }
                // This checks the code field in the response body, not the HTTP status.
                if (response.code == 200) {
                    // A 200 reply with no data returns null to the caller. Batch check throws in
                    // that case instead.
                    return response.data
                }
                val code = response.code
                val message = response.msgMapping()
                val responseMessage = response.msgMapping()
                // If encoding fails, the body is logged as an empty string so the BQException is
                // still thrown.
                val requestBody = try {
                    val model: Any? = requestModel
                    if (model is String) {
                        model
                    } else {
                        JsonHolder.json.encodeToString<Map<String, String>?>(requestModel)
                    }
                } catch (e: Exception) {
                    ""
                }
                throw BQException(code, message, RequestInfo(requestUrl, requestBody, responseMessage))
            } catch (e: BQException) {
                // Rethrown as is so the server code thrown above is not caught below and rewrapped
                // as 999.
                throw e
            } catch (e: Exception) {
                val requestBody = try {
                    val model: Any? = requestModel
                    if (model is String) {
                        model
                    } else {
                        JsonHolder.json.encodeToString<Map<String, String>?>(requestModel)
                    }
                } catch (encodeError: Exception) {
                    ""
                }
                // Network, parsing and any other failure become code 999. The response text falls
                // back to an empty string when the exception has no message.
                throw BQException(999, e.message, RequestInfo(requestUrl, requestBody, e.message ?: ""))
            }
        }

        /**
         * 提交收款人批次校验请求。
         *
         * @return 批次校验结果；数据为空时抛出 BQException。
         */
        @NativeCoroutines
        suspend fun requestPayeeBatchCheck(
            batchBusinessUUID: String,
            payeeCount: Int,
            clientMetaJson: String?
        ): PayeeBatchCheckModel {
            val requestUrl = CommonApi.PayeeCheckBatch.value
            val requestModel = PayeeBatchCheckRequestModel(
                batchBusinessUUID = batchBusinessUUID,
                payeeCount = payeeCount,
                clientMeta = clientMetaJson?.trim()?.ifEmpty { null }
            )
            val data = try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.post {
                        url(requestUrl)
                        contentType(ContentType.Application.Json)
                        setBody(requestModel)
                    }.call.body<BQResponse<PayeeBatchCheckModel>>()
                }
                if (response.code == 200) {
                    response.data
                } else {
                    val code = response.code
                    val message = response.msgMapping()
                    val responseMessage = response.msgMapping()
                    val requestBody = try {
                        val model: Any? = requestModel
                        if (model is String) {
                            model
                        } else {
                            JsonHolder.json.encodeToString<PayeeBatchCheckRequestModel?>(requestModel)
                        }
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(code, message, RequestInfo(requestUrl, requestBody, responseMessage))
                }
            } catch (e: BQException) {
                // Rethrown as is so the server code from the non-200 branch is not rewrapped as
                // 999 below.
                throw e
            } catch (e: Exception) {
                val requestBody = try {
                    val model: Any? = requestModel
                    if (model is String) {
                        model
                    } else {
                        JsonHolder.json.encodeToString<PayeeBatchCheckRequestModel?>(requestModel)
                    }
                } catch (encodeError: Exception) {
                    ""
                }
                throw BQException(999, e.message, RequestInfo(requestUrl, requestBody, e.message ?: ""))
            }
            // 仅开发环境携带具体的空数据提示
            return data ?: throw if (AppConfig.environment == Environment.DEV) {
                BQException(999, "收款人校验数据返回为空")
            } else {
                BQException()
            }
        }
    }
}
