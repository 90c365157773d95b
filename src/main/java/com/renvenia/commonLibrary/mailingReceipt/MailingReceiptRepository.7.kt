package com.renvenia.commonLibrary.mailingReceipt

import appconfig.AppConfig
import com.renvenia.common.Environment
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.encodeURLQueryComponent
import io.ktor.utils.io.core.use
import app.network2.JsonHolder
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

class MailingReceiptRepository {

    companion object{
        /***
         * 查询快递信息列表
         */
        @NativeCoroutines
        suspend fun requestExpressPaging(request: ExpressPageRequest): ListModel<ExpressModel> {
            val url = MailingReceiptApi.ExpressPaging.value
            val data: ListModel<ExpressModel>? = try {
                // The client is closed once the response has been received
                val response = BQNetworkManager.createClient().use { client ->
                    client.get(url) {
                        // Flatten the request's JSON fields into query parameters, skipping nulls
                        val requestJson = JsonHolder.json.encodeToString(request)
                        for ((key, value) in JsonHolder.json.parseToJsonElement(requestJson).jsonObject) {
                            if (value !is JsonNull) {
                                // String values go in as their raw content and all others as JSON
                                // text, so {"page":1,"name":"a b"} becomes page=1 and name=a b
                                // before URL encoding.
                                parameter(key, if (value is JsonPrimitive && value.isString) value.content else value.toString())
                            }
                        }
                    }
                }
                val result: BQResponse<ListModel<ExpressModel>> = response.body()
                if (result.code == 200){
                    result.data
                } else {
                    // If encoding fails, the request data falls back to an empty string, so the
                    // server error is still thrown.
                    val requestData = try {
                        JsonHolder.json.encodeToString<ExpressPageRequest?>(request)
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(
                        result.code,
                        msgMapping(result),
                        RequestInfo(
                            url,
                            requestData,
                            msgMapping(result)
                        )
                    )
                }
            } catch (e: BQException) {
                // Server errors pass through unchanged; without this the next catch would rewrap
                // them with code 999 and lose the server's code.
                throw e
            } catch (e: Exception) {
                val message = e.message
                val responseInfo = e.message ?: ""
                val requestData = try {
                    JsonHolder.json.encodeToString<ExpressPageRequest?>(request)
                } catch (e: Exception) {
                    ""
                }
                // Any other failure, such as network or parsing, is reported with code 999 and the
                // exception's message.
                throw BQException(
                    999,
                    message,
                    RequestInfo(
                        url,
                        requestData,
                        responseInfo
                    )
                )
            }
            // A 200 response with null data still fails here. Only DEV builds get code 999 with a
            // readable description.
            if (data == null){
                if (AppConfig.environment != Environment.DEV) {
                    val requestData = try {
                        JsonHolder.json.encodeToString(request)
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(
                        requestInfo = RequestInfo(
                            MailingReceiptApi.ExpressPaging.value,
                            requestData,
                            ""
                        )
                    )
                } else {
                    throw BQException(
                        999,
                        "数据返回为空，数据解析失败"
                    )
                }
            }
            // Only spaces are stripped from each recipient address. A null list or a null address
            // is left as it is.
            data.list?.forEach { expressModel ->
                expressModel.recipientAddress = expressModel.recipientAddress?.replace(" ","")
            }
            return data
        }


        /**
         * 基础运费计价快递运费计算
         */
        @NativeCoroutines
        suspend fun requestExpressPrice(
            /**
             * 发送地区 xx市 或者 xx市xx区
             */
            senderAreaName:String,
            /**
             * 接收地区 xx市 或者 xx市xx区
             */
            receiverAreaName:String
        ): Double?{
            // Both names are percent-encoded because they hold Chinese text, which must be escaped
            // in a query string.
            val url = MailingReceiptApi.ExpressPrice.value + "?startCity=" + senderAreaName.encodeURLQueryComponent() + "&endCity=" + receiverAreaName.encodeURLQueryComponent()
            try {
                // The client is closed once the response has been received
                val response = BQNetworkManager.createClient().use { client ->
                    client.get(url)
                }
                val result: BQResponse<Double> = response.body()
                if (result.code == 200){
                    // A 200 response with no data returns null rather than throwing.
                    return result.data
                } else {
                    val requestData = try {
                        // No body is sent, so the recorded request data is the JSON text "null".
                        JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(
                        result.code,
                        msgMapping(result),
                        RequestInfo(
                            url,
                            requestData,
                            msgMapping(result)
                        )
                    )
                }
            } catch (e: BQException) {
                // Server errors pass through unchanged; without this the next catch would rewrap
                // them with code 999 and lose the server's code.
                throw e
            } catch (e: Exception) {
                val message = e.message
                val responseInfo = e.message ?: ""
                val requestData = try {
                    JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                    ""
                }
                throw BQException(
                    999,
                    message,
                    RequestInfo(
                        url,
                        requestData,
                        responseInfo
                    )
                )
            }
        }
    }
}
