package com.renvenia.commonLibrary.bankCard

import com.renvenia.common.IdentityType
import com.renvenia.common.UserIdentifier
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
import app.network2.JsonHolder
import kotlinx.serialization.encodeToString
import app.platform.SessionManager

class BankCardRepository {
    companion object {
        @NativeCoroutines
        suspend fun requestBoundBankCard(
            accountId: String,
            bankName: String,
            cardNo: String,
            bankPhone: String,
            idCardNo: String,
            customerName: String,
            type: Int,
            verifyCode: String = "",
        ) {

            // The call returns nothing, so success is only the absence of a BQException. Each role
            // posts to its own endpoint.
            when (SessionManager.userIdentifier) {
                UserIdentifier.AGENT -> {
                    // The body's type is always 2 on this path, and only here is verifyCode sent.
                    // The type parameter just picks the endpoint and method: 1 is recharge by
                    // POST, 2 is withdrawal by PUT, any other value is the receive endpoint by
                    // POST.
                    val re: PersonalBoundBankCardRequestModel = PersonalBoundBankCardRequestModel(
                        accountId = accountId,
                        bankName = bankName,
                        cardNo = cardNo,
                        bankPhone = bankPhone,
                        idCardNo = idCardNo,
                        customerName = customerName,
                        verifyCode = verifyCode,
                        type = 2
                    )
                    if (type == 1)//充值卡
                        BQNetworkManager.sendJsonRequest<Int, PersonalBoundBankCardRequestModel>(
                            url = BankCardApi.BankCardRecharge.value,
                            method = HttpMethod.Post,
                            body = re
                        )
                    else if (type == 2)//提现卡
                        BQNetworkManager.sendJsonRequest<Int, PersonalBoundBankCardRequestModel>(
                            url = BankCardApi.BankCard.value,
                            method = HttpMethod.Put,
                            body = re
                        )
                    else{//接单提现卡
                        BQNetworkManager.sendJsonRequest<Int, PersonalBoundBankCardRequestModel>(
                            url = BankCardApi.BankCardReceive.value,
                            method = HttpMethod.Post,
                            body = re
                        )
                    }
                }
                UserIdentifier.CAPTAIN -> {
                    // The business model carries neither accountId nor customerName, and cardNo
                    // goes into its bankAnount field.
                    when(SessionManager.userType){
                        IdentityType.PERSONAL -> {
                            val re: PersonalBoundBankCardRequestModel = PersonalBoundBankCardRequestModel(
                                accountId = accountId,
                                bankName = bankName,
                                cardNo = cardNo,
                                bankPhone = bankPhone,
                                idCardNo = idCardNo,
                                customerName = customerName,
                                verifyCode = null,
                                type = null
                            )
                            BQNetworkManager.sendJsonRequest<Int, PersonalBoundBankCardRequestModel>(
                                url = BankCardApi.CarCaptainBankcard.value,
                                method = HttpMethod.Post,
                                body = re
                            )
                        }
                        IdentityType.BUSINESS -> {
                            val re: BusinessBoundBankCardRequestModel = BusinessBoundBankCardRequestModel(
                                bankName = bankName,
                                bankAnount = cardNo,
                                bankPhone = bankPhone,
                                idCardNo = idCardNo
                            )
                            BQNetworkManager.sendJsonRequest<Int, BusinessBoundBankCardRequestModel>(
                                url = BankCardApi.BankcardEnterprise.value,
                                method = HttpMethod.Post,
                                body = re
                            )
                        }
                    }
                }
                UserIdentifier.DRIVER-> {
                    val re: PersonalBoundBankCardRequestModel = PersonalBoundBankCardRequestModel(
                        accountId = accountId,
                        bankName = bankName,
                        cardNo = cardNo,
                        bankPhone = bankPhone,
                        idCardNo = idCardNo,
                        customerName = customerName,
                        verifyCode = null,
                        type = null
                    )
                    // This endpoint's data is decoded as String, unlike the Int used on the other
                    // paths.
                    BQNetworkManager.sendJsonRequest<String, PersonalBoundBankCardRequestModel>(
                        url = BankCardApi.AccountBankCard.value,
                        method = HttpMethod.Post,
                        body = re
                    )
                }
            }
        }
    }
}

// Sends the body as JSON on a fresh client, closes it, and turns a non-200 code or any
// other failure into a BQException carrying the request details.
private suspend inline fun <reified T, reified B> BQNetworkManager.sendJsonRequest(
    url: String,
    method: HttpMethod,
    body: B,
): T? {
    try {
        // The response body must be read inside use, because the client is closed once the block
        // ends.
        val response = createClient().use { client ->
            client.request(url) {
                contentType(ContentType.Application.Json)
                setBody(body)
                this.method = method
            }.body<BQResponse<T>>()
        }
        // Any code other than 200 is an error, even when data is present.
        if (response.code != 200) {
            throw BQException(
                response.code,
                response.msgMapping(),
                RequestInfo(url, bodyToJson(body), response.msgMapping())
            )
        }
        return response.data
    } catch (e: BQException) {
        throw e
    } catch (e: Exception) {
        // Transport, decoding and any other failure all map to code 999. A null message becomes an
        // empty string in the request details.
        throw BQException(999, e.message, RequestInfo(url, bodyToJson(body), e.message ?: ""))
    }
}

// Request body as text for error reports; empty when it cannot be encoded.
private inline fun <reified B> bodyToJson(body: B): String {
    // Stays empty if encoding throws, so building the error report cannot itself fail.
    var text = ""
    try {
        // A String body is kept as-is rather than encoded as a quoted JSON string.
        text = if (body is String) body else JsonHolder.json.encodeToString<B?>(body)
    } catch (e: Exception) {
    }
    return text
}
