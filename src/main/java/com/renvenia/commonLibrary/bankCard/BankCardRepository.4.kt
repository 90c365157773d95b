package com.renvenia.commonLibrary.bankCard

import com.renvenia.common.Environment
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import app.platform.SessionManager
import app.network2.JsonHolder

class BankCardRepository internal constructor() {
    companion object {

        // 获取银行卡列表
        @NativeCoroutines
        suspend fun requestBankList(bankName: String): List<BankModel>{
            // A blank bankName leaves data null, so the request goes out with no query parameters.
            var data: BankListRequestModel? = null
            if (bankName.length > 0) {
                data = BankListRequestModel(bankName)
            }
            val manager = BQNetworkManager
            val url = BankCardApi.BankList.value
            try {

                val httpResponse = manager.createClient().use { client ->
                    client.get(url) {
                        // Send the request model as query parameters, skipping null fields
                        data?.let { model ->
                            val json = JsonHolder.json
                            val jsonString = json.encodeToString(model)
                            for ((key, value) in JsonHolder.json.parseToJsonElement(jsonString).jsonObject) {
                                if (value !is JsonNull) {
                                    // String primitives are sent by their raw content so the query
                                    // value carries no JSON quotes; numbers, booleans and nested
                                    // values go as their JSON text.
                                    val content = if (value is JsonPrimitive && value.isString) {
                                        value.content
                                    } else {
                                        value.toString()
                                    }
                                    parameter(key, content)
                                }
                            }
                        }
                    }
                }
                val response = httpResponse.body<BQResponse<List<BankModel>>>()
                val res = response.data
                // Only code 200 counts as success. A null data on success is still an error, with
                // code 999 and a message in DEV, and a default BQException elsewhere.
                if (response.code == 200) {
                    if (res == null) {
                        if (SessionManager.environment == Environment.DEV) {
                            throw BQException(999, "数据返回为空，数据解析失败")
                        }
                        throw BQException()
                    }
                    return res

                } else {
                    val title = response.msgMapping()
                    val body = response.msgMapping()
                    val params = try {
                        val raw: Any? = data
                        // If encoding fails, params becomes "" so the error can still be thrown
                        // with its request info.
                        if (raw is String) raw else JsonHolder.json.encodeToString(data)
                    } catch (e: Exception) {
                        ""
                    }

                    throw BQException(
                        response.code,
                        title,
                        RequestInfo(url, params, body)
                    )
                }
            } catch (e: BQException) {
                // Rethrown as is so the generic handler below does not rewrap it as 999.
                throw e
            } catch (e: Exception) {
                val params = try {
                    val raw: Any? = data
                    if (raw is String) raw else JsonHolder.json.encodeToString(data)
                } catch (encodeError: Exception) {
                    ""
                }

                // Transport or decoding failures all become code 999, carrying the exception
                // message.
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(url, params, e.message ?: "")
                )
            }
        }
    }
}
