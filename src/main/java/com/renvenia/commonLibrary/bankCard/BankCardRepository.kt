package com.renvenia.commonLibrary.bankCard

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
import app.network2.JsonHolder
import kotlinx.serialization.builtins.nullable

class BankCardRepository {
    companion object {
        
        // 为他人添加银行卡
        @NativeCoroutines
        suspend fun requestAddOtherPersonBankCard(param: BankCardInfo) {
            val manager = BQNetworkManager
            val url = BankCardApi.AccountOtherBankCard.value
            try {
                // A new client is created for this call and closed by use once the body is read.
                val response: BQResponse<Int> = manager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(param)
                    }.body()
                }
                // Only code 200 counts as success; every other code is thrown with its mapped
                // message.
                if (response.code == 200) {
                    return
                }
                val code = response.code
                val message = response.msgMapping()
                val detail = response.msgMapping()
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString(BankCardInfo.serializer().nullable, param)
                } catch (e: Exception) {
                    // The request body is only used for error details; encoding failures leave it empty.
                }
                throw BQException(code, message, RequestInfo(url, requestBody, detail))
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val detail = e.message ?: ""
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString(BankCardInfo.serializer().nullable, param)
                } catch (e2: Exception) {
                    // The request body is only used for error details; encoding failures leave it empty.
                }
                // Any other failure, such as a network or decoding error, is reported as code 999
                // with the exception message.
                throw BQException(999, message, RequestInfo(url, requestBody, detail))
            }
        }
        
    }
}
