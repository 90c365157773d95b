package com.renvenia.commonLibrary.mailingReceipt

import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import kotlin.native.CName
import app.network2.JsonHolder

/**
 * requestSendExpress lives on the companion and needs no instance, while requestExpressPackages
 * needs one.
 */
public class MailingReceiptRepository {

    companion object {

        @CName(name = "requestSendExpress")
        @NativeCoroutines
        suspend fun requestSendExpress(request: SendExpressRequestModel): Unit {
                        // Checks run sender first, then recipient, then package count, and the
                        // first missing field throws code 9999 before any network call is made.
                        if (request.senderName.isNullOrEmpty()) {
                throw BQException(9999, "请输入寄件人姓名")
            }
            if (request.senderPhone.isNullOrEmpty()) {
                throw BQException(9999, "请输入寄件人电话")
            }

            if (request.senderProvince.isNullOrEmpty() ||
                request.senderCity.isNullOrEmpty() ||
                request.senderDistrict.isNullOrEmpty()
            ) {
                throw BQException(9999, "请选择寄件人地址")
            }
            if (request.senderAddress.isNullOrEmpty()) {
                throw BQException(9999, "请输入寄件人详细地址信息")
            }

            if (request.recipientName.isNullOrEmpty()) {
                throw BQException(9999, "请输入收件人姓名")
            }
            if (request.recipientPhone.isNullOrEmpty()) {
                throw BQException(9999, "请输入收件人电话")
            }
            if (request.recipientProvince.isNullOrEmpty() ||
                request.recipientCity.isNullOrEmpty() ||
                request.recipientDistrict.isNullOrEmpty()
            ) {
                throw BQException(9999, "请选择收件人地址")
            }
            if (request.recipientAddress.isNullOrEmpty()) {
                throw BQException(9999, "请输入收件人详细地址信息")
            }
            // packageCount is a string, so an empty value and the literal "0" are both rejected as
            // no count.
            if (request.packageCount.isNullOrEmpty() || request.packageCount == "0") {
                throw BQException(9999, "请输入件数")
            }
            val url = MailingReceiptApi.Express.value
            try {
                val client = BQNetworkManager.createClient()
                // use closes the client once the body is read, whether or not reading throws.
                val bqResponse = client.use {
                    val response: io.ktor.client.statement.HttpResponse = client.request(url) {
                        contentType(ContentType.Application.Json)
                        setBody(request)
                        method = HttpMethod.Post
                    }
                    response.call.body<BQResponse<String>>()
                }
                val code = bqResponse.code
                // Only code 200 counts as success; a null code falls to the error branch, and the
                // returned data is ignored.
                if (code != null && code == 200) {
                                    val respMsg = bqResponse.data
                    return Unit
                } else {
                    val errorMsg = bqResponse.msgMapping()
                    val infoMsg = bqResponse.msgMapping()
                    // Serialized request body for error reporting; stays empty if serialization fails
                    var requestBody = ""
                    try {
                        val requestValue: Any? = request
                        requestBody = if (requestValue is String) {
                            requestValue
                        } else {
                            JsonHolder.json.encodeToString<SendExpressRequestModel?>(request)
                        }
                    } catch (e: Exception) {
                    }
                    // The URL goes into RequestInfo.method, and the server's own code is kept,
                    // which may be null.
                    throw BQException(code, errorMsg, RequestInfo(url, infoMsg, requestBody))
                }
            } catch (e: BQException) {
                            // Rethrown as-is so the server error above keeps its code instead of
                            // being rewrapped as 999.
                            throw e
            } catch (e: Exception) {
                val msg = e.message
                val infoMsg = e.message.orEmpty()
                // Serialized request body for error reporting; stays empty if serialization fails
                var requestBody = ""
                try {
                    val requestValue: Any? = request
                    requestBody = if (requestValue is String) {
                        requestValue
                    } else {
                        JsonHolder.json.encodeToString<SendExpressRequestModel?>(request)
                    }
                } catch (e2: Exception) {
                }
                // 999 marks transport or decoding failures, as opposed to codes returned by the
                // server.
                throw BQException(999, msg, RequestInfo(url, infoMsg, requestBody))
            }

        }
    }


    @CName(name = "requestExpressPackages")
    @NativeCoroutines
    suspend fun requestExpressPackages(): List<ExpressPackageModel> {
                val client = BQNetworkManager.createClient()
        val url = MailingReceiptApi.GetExpressPackages.value
        try {
            val response: io.ktor.client.statement.HttpResponse = client.request(url) {
                contentType(ContentType.Application.Json)
                method = HttpMethod.Get
            }
            val bqResponse = response.call.body<BQResponse<List<ExpressPackageModel>>>()
            client.close()
            val code = bqResponse.code
            // A null code, or any code other than 200, throws with the server's mapped message.
            if (code != null && code == 200) {
                                val respMsg = bqResponse.data
                // A success response with null data yields an empty list, never null.
                return respMsg ?: emptyList<ExpressPackageModel>()
            } else {
                                throw BQException(code, bqResponse.msgMapping(), RequestInfo(url, bqResponse.msgMapping(), ""))
            }
        } catch (e: BQException) {
                        throw e
        } catch (e: Exception) {
            val msg = e.message
            throw BQException(999, msg, RequestInfo(url, e.message.orEmpty(), ""))
        }

    }

}
