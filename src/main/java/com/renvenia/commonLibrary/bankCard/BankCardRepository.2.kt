package com.renvenia.commonLibrary.bankCard

import com.renvenia.common.Environment
import com.renvenia.common.UserIdentifier
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.utils.io.core.use
import app.network2.JsonHolder
import kotlinx.serialization.builtins.nullable
import app.platform.SessionManager

/**
 * 银行卡接口
 */

actual class BankCardRepository {
    actual companion object {
        @NativeCoroutines
        actual suspend fun requestBankCardInfo(cardNumber: String): BankCardModel {
            val api = when(SessionManager.userIdentifier) {
                // Agent users hit a different endpoint; spaces are stripped so "6222 0000" is sent
                // as "62220000".
                UserIdentifier.AGENT -> BankCardApi.BankCardBankCardDetailJoint.value + cardNumber.replace(" ", "")
                else -> BankCardApi.VehicleBankCardDetailJoint.value + cardNumber.replace(" ", "")
            }
            try {
                val response = BQNetworkManager.createClient().use {
                    it.get {
                        url(api)
                    }
                }
                val bqDataModel =
                    response.call.body<BQResponse<BankCardModel>>()

                // Only code 200 counts as success; any other code becomes a BQException carrying
                // the mapped message.
                val result = if (bqDataModel.code == 200) {
                    bqDataModel.data
                } else {
                    throw BQException(
                        bqDataModel.code,
                        bqDataModel.msgMapping(),
                        RequestInfo(
                            api,
                            try { JsonHolder.json.encodeToString(BankCardModel.serializer().nullable, null) } catch (e: Exception) { "" },
                            bqDataModel.msgMapping()
                        )
                    )
                }

                // A 200 response with no data still fails: DEV builds get code 999 with an
                // explanatory message, other builds the default BQException.
                if (result == null) {
                    if (SessionManager.environment == Environment.DEV) {
                        throw BQException(999, "数据返回为空，数据解析失败")
                    } else {
                        throw BQException()
                    }
                } else {
                    return result
                }

            }  catch (e:BQException){
                // Rethrown as is so the generic handler below does not rewrap it and replace the
                // server code with 999.
                throw e
            } catch (e: Exception) {

                // Network or parsing failures are wrapped as code 999 with their message as the
                // response.
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        api,
                        try { JsonHolder.json.encodeToString(BankCardModel.serializer().nullable, null) } catch (ex: Exception) { "" },
                        e.message ?: ""
                    )
                )
            }
        }
    }
}
