package com.renvenia.commonLibrary.mailingReceipt

import com.renvenia.common.Environment
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.waybill.WaybillListModel
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import app.network2.JsonHolder
import app.platform.SessionManager

class MailingReceiptRepository {

    companion object {

        /**
         * Requests a paged list of waybill express records. The request model's fields are sent
         * as query parameters; every failure is reported as a [BQException].
         */
        @NativeCoroutines
        suspend fun requestWaybillExpressPaging(
            requestModel: WaybillExpressPagingRequestModel
        ): ListModel<WaybillListModel> {
            val api = MailingReceiptApi.WaybillExpressAblePaging.value
            var requestParams = ""
            try {
                val response = BQNetworkManager.createClient().use { client ->
                    client.get(api) {
                        // The model is serialized to JSON and read back as an object so that each
                        // field becomes its own query parameter, without listing fields by hand.
                        val jsonObject =
                            JsonHolder.json.parseToJsonElement(
                                JsonHolder.json.encodeToString(
                                    requestModel
                                )
                            ).jsonObject
                        // Null fields are left out of the query entirely. String values are sent
                        // unquoted, e.g. "abc" becomes abc. Numbers, booleans, objects and arrays
                        // are sent as their JSON text.
                        jsonObject.forEach { (s, jsonElement) ->
                            if (jsonElement is JsonNull) return@forEach
                            parameter(
                                s, if (jsonElement is JsonPrimitive && jsonElement.isString) {
                                    jsonElement.content
                                } else {
                                    jsonElement.toString()
                                }
                            )
                        }
                    }
                }.body<BQResponse<ListModel<WaybillListModel>>>()
                // Only code 200 returns data; every other code falls through to the error below.
                if (response.code == 200) {
                    return response.data ?: run {
                        // A 200 with no data throws outside DEV with the request attached; in DEV
                        // it throws a 999 error instead.
                        if (SessionManager.environment != Environment.DEV) {
                            try {
                                requestParams = JsonHolder.json.encodeToString(requestModel)
                            } catch (e: Exception) {
                                // params stay empty when the request can't be serialized
                            }
                            throw BQException(
                                requestInfo = RequestInfo(
                                    MailingReceiptApi.WaybillExpressAblePaging.value,
                                    requestParams,
                                    ""
                                )
                            )
                        }
                        throw BQException(999, "数据返回为空，数据解析失败")
                    }
                }
                val msg = msgMapping(response)
                val requestMsg = msgMapping(response)
                try {
                    requestParams =
                        JsonHolder.json.encodeToString<WaybillExpressPagingRequestModel?>(requestModel)
                } catch (e: Exception) {
                    // params stay empty when the request can't be serialized
                }
                throw BQException(
                    response.code,
                    msg,
                    RequestInfo(
                        api,
                        requestParams,
                        requestMsg
                    )
                )
            } catch (e: BQException) {
                // Rethrown unchanged so the errors built above keep their code and request info
                // instead of being rewrapped as 999 by the catch below.
                throw e
            } catch (e: Exception) {
                // Any other failure, such as network or response decoding, is reported as code 999
                // with the exception message and the serialized request.
                try {
                    requestParams =
                        JsonHolder.json.encodeToString<WaybillExpressPagingRequestModel?>(requestModel)
                } catch (ignored: Exception) {
                    // params stay empty when the request can't be serialized
                }
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        api,
                        requestParams,
                        e.message ?: ""
                    )
                )
            }
        }
    }
}
