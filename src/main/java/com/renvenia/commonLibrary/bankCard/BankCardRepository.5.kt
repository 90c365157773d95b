package com.renvenia.commonLibrary.bankCard

import com.renvenia.common.Environment
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.ResponseMessageMapper
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import config.AppConfig
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import app.network2.JsonHolder
import kotlinx.serialization.encodeToString

// Bank card requests: each one sends a request, reads the BQResponse and turns
// failures into a BQException carrying the request info.
class BankCardRepository {
    companion object {

        /**
         * 开户、绑卡入口检查
         */
        @NativeCoroutines
        suspend fun requestBankcardBindAllow(
        ): Int {
            val finalUrl = BankCardApi.BankcardBindAllow.value
            val data = try {

                // The client is closed as soon as the response has arrived.
                val response =
                    BQNetworkManager
                        .createClient()
                        .use { client -> client.request(finalUrl) { method = HttpMethod.Get } }

                val resp = response.body<BQResponse<Int>>()
                // Only code 200 is success; every other code throws with the mapped message.
                when (resp.code) {
                    200 -> {
                        resp.data
                    }

                    else -> {
                        val code = resp.code
                        val message = ResponseMessageMapper.msgMapping(resp)
                        val errorMessage = ResponseMessageMapper.msgMapping(resp)
                        var raw = ""
                        try {
                            // A GET has no body, so the diagnostic raw text is the JSON of a null
                            // model; if encoding fails, raw stays "".
                            raw = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                        } catch (e: Exception) {
                        }
                        throw BQException(
                            code,
                            message,
                            RequestInfo(finalUrl, raw, errorMessage),
                        )
                    }
                }
            } catch (e: BQException) {
                // Rethrown as is, so a non-200 reply keeps its own code and message instead of
                // being wrapped by the generic handler below as 999.
                throw e
            } catch (e: Exception) {
                var raw = ""
                val msg = e.message ?: ""
                try {
                    raw = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                }
                // Any other failure, such as transport or parsing, becomes code 999; RequestInfo
                // gets the message, or "" when it is null.
                throw BQException(999, e.message, RequestInfo(finalUrl, raw, msg))
            }
            // A 200 reply can still carry null data; it fails here, outside the try, so it is not
            // wrapped again as 999.
            if (data == null) {
                // Only DEV gets a descriptive exception; other environments throw a bare
                // BQException.
                throw if (AppConfig.environment == Environment.DEV) {
                    BQException(999, "数据返回为空，数据解析失败")
                } else {
                    BQException()
                }
            }
            return data
        }

        @NativeCoroutines
        suspend fun requestBindOtherBankCheck(body: OtherBindBankCardRequestModel): Boolean {
            // Kept so every error thrown below reports the URL that was called.
            val finalUrl = BankCardApi.AccountOtherBankCardCheck.value
            val data = try {
                // Here the body is read before the client is closed.
                val resp =
                    BQNetworkManager.createClient().use { client ->
                        client.request(finalUrl) {
                            contentType(ContentType.Application.Json)
                            setBody(body)
                            method = HttpMethod.Post
                        }.body<BQResponse<Boolean>>()
                    }
                when (resp.code) {
                    200 -> resp.data
                    else -> {
                        val code = resp.code
                        val message = ResponseMessageMapper.msgMapping(resp)
                        val errorMessage = ResponseMessageMapper.msgMapping(resp)
                        var raw = ""
                        try {
                            // The posted body is serialized again only for error reporting; an
                            // encoding failure leaves raw as "" rather than hiding the original
                            // error.
                            raw = JsonHolder.json.encodeToString<OtherBindBankCardRequestModel?>(body)
                        } catch (e: Exception) {
                        }
                        throw BQException(code, message, RequestInfo(finalUrl, raw, errorMessage))
                    }
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                var raw = ""
                val msg = e.message ?: ""
                try {
                    raw = JsonHolder.json.encodeToString<OtherBindBankCardRequestModel?>(body)
                } catch (e: Exception) {
                }
                throw BQException(999, e.message, RequestInfo(finalUrl, raw, msg))
            }
            if (data == null) {
                throw if (AppConfig.environment == Environment.DEV) {
                    BQException(999, "数据返回为空，数据解析失败")
                } else {
                    BQException()
                }
            }
            return data
        }

    }

}
