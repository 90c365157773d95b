package com.renvenia.commonLibrary.bankCard

import com.renvenia.common.UserIdentifier
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.ResponseMessageMapper
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.builtins.nullable
import app.network2.JsonHolder
import app.platform.SessionManager

class BankCardRepository {

    companion object {
        // Unbinds a bank card through the endpoint that matches the current user's identity.
        @NativeCoroutines
        suspend fun requestUnBundlingBankCard(bankCardId: String) {
            // The `when` covers every UserIdentifier value, so a new identity will not compile
            // until it gets an endpoint here. Only DRIVER passes the id as a query parameter; the
            // others append it as a path segment.
            val url = when (SessionManager.userIdentifier) {
                UserIdentifier.AGENT -> BankCardApi.BankCardJoint.value + "/$bankCardId"
                UserIdentifier.DRIVER -> BankCardApi.AccountUnBundling.value + "?bankCardId=$bankCardId"
                UserIdentifier.CAPTAIN -> BankCardApi.CarCaptainBankcard.value + "/$bankCardId"
            }
            try {
                // A fresh client is created per call, and `use` closes it once the body is read.
                val response = BQNetworkManager.createClient().use { client ->
                    client.request {
                        url(url)
                        contentType(ContentType.Application.Json)
                        method = HttpMethod.Delete
                    }.body<BQResponse<Int>>()
                }

                // Only a response code of 200 counts as success, and the Int payload is ignored.
                if (response.code == 200) {
                    return
                }

                // The request has no body, so the logged request is an encoded null.
                val requestJson = try {
                    JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                } catch (e: Exception) {
                    ""
                }
                throw BQException(
                    response.code,
                    ResponseMessageMapper.msgMapping(response),
                    RequestInfo(
                        url,
                        requestJson,
                        ResponseMessageMapper.msgMapping(response)
                    )
                )
            } catch (e: BQException) {
                // Rethrown untouched because the server-error throw below sits inside this try;
                // without this catch the generic handler would rewrap it with code 999.
                throw e
            } catch (e: Exception) {
                val description = e.message ?: ""
                val requestJson = try {
                    JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                } catch (e: Exception) {
                    ""
                }
                // Any other failure, such as a transport or parsing error, is reported as code
                // 999. The description falls back to "" when the exception has no message.
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        url,
                        requestJson,
                        description
                    )
                )
            }
        }

    }

}
