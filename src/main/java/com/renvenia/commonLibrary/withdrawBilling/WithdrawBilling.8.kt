package com.renvenia.commonLibrary.withdrawBilling

import com.renvenia.common.Environment
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.common.PageListRequestModel
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import app.network2.JsonHolder
import app.platform.SessionManager

class WithdrawBilling {
    companion object {
        /** 提现列表查询 */
        @NativeCoroutines
        suspend fun requestWithdrawList(condition: PageListRequestModel): ListModel<WithdrawBillingModel> {
            val userIdentifier = SessionManager.userIdentifier
            val url = when (userIdentifier) {
                // Every identifier other than AGENT uses the driver list.
                UserIdentifier.AGENT -> WithdrawalApi.AgentSettlementBillWithdrawableList.value
                else -> WithdrawalApi.DriverSettlementBillWithdrawableList.value
            }
            try {
                // The client is closed once the response has arrived, before its body is read
                val response = BQNetworkManager.createClient().use { client ->
                    client.get {
                        url(url)
                        condition?.let {
                            val encodeJsonString = JsonHolder.json.encodeToString(it)

                            // Encoding and re-parsing makes the query keys match the serialized
                            // field names.
                            val jsonObject = JsonHolder.json.parseToJsonElement(encodeJsonString).jsonObject
                            // Null fields are left out, so none is sent as the text null.
                            jsonObject.forEach { (key: String, jsonElement: JsonElement) ->
                                if (jsonElement !is JsonNull) {
                                    // Strings are sent without their JSON quotes; numbers,
                                    // booleans and nested objects or arrays are sent as their JSON
                                    // text, so "abc" becomes abc, 3 stays 3 and [1,2] stays [1,2].
                                    parameter(key, if (jsonElement is JsonPrimitive && jsonElement.isString) jsonElement.content else jsonElement.toString())
                                }
                            }
                        }
                    }
                }
                val resp = response.body<BQResponse<ListModel<WithdrawBillingModel>>>()
                // A missing code counts as a failure, since null never equals 200.
                if (resp.code?.toInt() == 200) {
                    // A 200 without data is still an error, and only DEV gets the explanatory code
                    // and message.
                    return resp.data ?: throw if (SessionManager.environment == Environment.DEV) {
                        BQException(999, "数据返回为空，数据解析失败")
                    } else {
                        BQException()
                    }
                } else {
                    val msg = msgMapping(resp)
                    // Encoding failure gives an empty string, so the error is still thrown.
                    val requestString = try {
                        JsonHolder.json.encodeToString(condition)
                    } catch (ex: Exception) {
                        ""
                    }
                    throw BQException(
                        resp.code,
                        msg,
                        RequestInfo(url, requestString, msg)
                    )
                }
            } catch (e: BQException) {
                // Rethrown as is, so a server error code is not rewrapped below as 999.
                throw e
            } catch (e: Exception) {
                val message = e.message ?: ""
                val requestString = try {
                    JsonHolder.json.encodeToString(condition)
                } catch (ex: Exception) {
                    ""
                }
                throw BQException(999, e.message, RequestInfo(url, requestString, message))
            }
        }
    }
}
