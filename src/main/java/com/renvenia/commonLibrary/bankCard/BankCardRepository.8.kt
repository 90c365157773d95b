package com.renvenia.commonLibrary.bankCard

import com.renvenia.common.Environment
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.ResponseMessageMapper
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import app.network2.JsonHolder
import app.platform.SessionManager
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.builtins.nullable

class BankCardRepository {
    companion object {

        @NativeCoroutines
        suspend fun requestCheckBankCardAuth(
            name: String,
            cardNumber: String,
            idNumber: String
        ): Boolean {
            val requestModel = CheckBankCardAuth(
                name = name,
                cardNumber = cardNumber,
                idNumber = idNumber,
            )

            // Both start empty so the catch blocks can report whatever was set before the failure,
            // including an empty URL if the lookup itself threw.
            var urlString = ""
            var reqBodyString = ""
            try {
                urlString = BankCardApi.BankCardCheck.value
                // use closes the client once the call and body decoding finish, on success or
                // failure.
                val bqResp = BQNetworkManager.createClient().use {
                    it.post(urlString) {
                        contentType(ContentType.Application.Json)
                        setBody(requestModel)
                    }.body<BQResponse<Boolean>>()
                }

                // Only 200 returns; every other code falls through to build a BQException from the
                // mapped message.
                when (bqResp.code) {
                    200 -> {
                        // A missing result counts as not authorised
                        return bqResp.data ?: false
                    }
                    else -> {}
                }
                val msg = ResponseMessageMapper.msgMapping(bqResp)
                try {
                    // The body is serialised only for error reporting; if that fails it stays
                    // empty so the original server error is still thrown.
                    reqBodyString = JsonHolder.json.encodeToString(CheckBankCardAuth.serializer().nullable, requestModel)
                } catch (e: Exception) {}
                throw BQException(
                    bqResp.code,
                    msg,
                    RequestInfo(
                        "$urlString",
                        reqBodyString,
                        ResponseMessageMapper.msgMapping(bqResp)
                    )
                )
            } catch (e: BQException) {
                // Rethrown unchanged so the generic catch below does not rewrap a server error as
                // code 999.
                throw e
            } catch (e: Exception) {
                try {
                    reqBodyString = JsonHolder.json.encodeToString(CheckBankCardAuth.serializer().nullable, requestModel)
                } catch (e: Exception) {}
                throw BQException(
                    code = 999, e.message, RequestInfo("$urlString", reqBodyString, e.message.orEmpty())
                )
            }
        }

        @NativeCoroutines
        suspend fun requestDriverBankCardInfo(): BankCardDetailModel {
            var urlString = ""
            try {
                urlString = BankCardApi.DriverBankCardInfo.value

                // The client is closed before the body is read
                val response = BQNetworkManager.createClient().use {
                    it.get(urlString)
                }.body<BQResponse<BankCardDetailModel>>()

                when (response.code) {
                    200 -> {
                        val model = response.data
                        if (model == null) {
                            // In DEV the empty payload is reported as 999 with a parse message;
                            // elsewhere a default BQException is thrown.
                            throw if (SessionManager.environment == Environment.DEV) BQException(
                                999, "数据返回为空，数据解析失败"
                            ) else BQException()
                        }
                        return model
                    }
                    else -> {}
                }
                val msg = ResponseMessageMapper.msgMapping(response)
                throw BQException(
                    response.code,
                    msg,
                    RequestInfo(
                        urlString,
                        try {
                            // There is no request body here, so null is encoded through the
                            // nullable serializer.
                            JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                        } catch (e: Exception) {
                            ""
                        },
                        ResponseMessageMapper.msgMapping(response)
                    )
                )
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                // Transport and parsing failures become code 999, carrying the exception message
                // as the response text.
                throw BQException(
                    code = 999,
                    e.message,
                    RequestInfo(
                        urlString,
                        try {
                            JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                        } catch (e: Exception) {
                            ""
                        },
                        e.message.orEmpty()
                    )
                )
            }
        }
    }
}
