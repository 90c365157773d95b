package com.renvenia.commonLibrary.bankCard

import com.renvenia.common.Environment
import com.renvenia.common.UserIdentifier
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.ResponseMessageMapper
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import app.platform.SessionManager
import app.network2.JsonHolder

class BankCardRepository {

    companion object {

        /**
         * 根据账户类型获取对应的卡片
         */
        @NativeCoroutines
        suspend fun requestBankCardList(isRecharge: Boolean, rechargeTab: String): BankCardModel {
            // Only AGENT users choose between the recharge and receive endpoints; every other
            // identifier ignores isRecharge and uses AccountBinding.
            val url = when (SessionManager.userIdentifier) {
                UserIdentifier.AGENT -> {
                    if (isRecharge) BankCardApi.BankCardRecharge.value else BankCardApi.BankCardReceive.value
                }
                else -> {
                    BankCardApi.AccountBinding.value
                }
            }
            val model = try {
                // The client is closed once the response has been received; the body is read afterwards.
                val response = BQNetworkManager.createClient().use { client ->
                    HttpStatement(HttpRequestBuilder().also {
                        it.url(url)
                        it.method = HttpMethod.Get
                    }, client).execute()
                }
                val result = response.body<BQResponse<BankCardModel>>()
                // Only code 200 counts as success.
                if (result.code == 200) {
                    result.data
                } else {
                    val code = result.code
                    val message = ResponseMessageMapper.msgMapping(result)
                    val detail = ResponseMessageMapper.msgMapping(result)
                    var requestJson = ""
                    try {
                        val json = JsonHolder.json
                        // The GET carries no body, so a null EmptyRequestModel is encoded to
                        // record the request in the error info.
                        requestJson = json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                        // A serialization failure leaves the request json empty
                    }
                    throw BQException(
                        code,
                        message,
                        RequestInfo(
                            url,
                            requestJson,
                            detail,
                        )
                    )
                }
            } catch (e: Exception) {
                // The non-200 branch throws its BQException inside this try, so it is rethrown
                // unchanged here rather than being wrapped again with code 999.
                if (e is BQException) {
                    throw e
                } else {
                    val detail = e.message ?: ""
                    var requestJson = ""
                    try {
                        val json = JsonHolder.json
                        requestJson = json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                        // A serialization failure leaves the request json empty
                    }
                    // Any other failure, such as a network or parsing error, is reported as code
                    // 999, with its message also used as the detail ("" when absent).
                    throw BQException(
                        999,
                        e.message, RequestInfo(
                            url,
                            requestJson,
                            detail,
                        )
                    )
                }
            }
            // A 200 response with null data still fails; only DEV builds get a descriptive
            // message, other environments throw a default BQException.
            if (model == null) {
                throw if (SessionManager.environment == Environment.DEV) {
                    BQException(999, "数据返回为空，数据解析失败")
                } else {
                    BQException()
                }
            }
            return model
        }
    }
}
