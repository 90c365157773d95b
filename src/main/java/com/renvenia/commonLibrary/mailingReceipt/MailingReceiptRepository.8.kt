package com.renvenia.commonLibrary.mailingReceipt

import com.renvenia.common.Environment
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import app.network2.JsonHolder
import kotlinx.serialization.encodeToString
import app.platform.SessionManager

class MailingReceiptRepository {

    companion object {

        /**
         * Any 200 response with non-null data is returned. A non-200 code, a transport or parse
         * failure, or null data all end in a BQException.
         */
        @NativeCoroutines
        suspend fun requestExpressRate(): ExpressRateModel {

            // 请求地址
            val url = MailingReceiptApi.ExpressRate.getValue()

            // Server-side errors are rethrown unchanged by the BQException catch, so they keep the
            // server's code. Only other exceptions become code 999.
            val data = try {
                // 创建请求
                val httpClient = BQNetworkManager.createClient()
                // 返回 Http 响应（请求完成后关闭连接，再读取响应体）
                val response = httpClient.use { it.get(url) }.body<BQResponse<ExpressRateModel>>()
                val code = response.code
                if (code != 200) {
                    // 与服务端协商的错误
                    val msg = msgMapping(response)
                    val infoMsg = msgMapping(response)
                    val requestData = try {
                        // The GET sends no body, so null is encoded for the request log. If
                        // encoding fails, an empty string is used so building the error cannot
                        // itself throw.
                        JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                        ""
                    }
                    val requestInfo = RequestInfo(url, requestData, infoMsg)
                    throw BQException(code, msg, requestInfo)
                }
                // 与服务端协商的成功
                response.data
            } catch (e: BQException) {
                // 这里捕获到的应该都是上面抛出的异常，所以继续抛到外层
                throw e
            } catch (e: Exception) {
                // 其他异常，规定为网络错误
                val msg = e.message ?: ""
                val requestData = try {
                    JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                    ""
                }
                val requestInfo = RequestInfo(url, requestData, msg)
                // Transport and deserialization failures are reported as code 999. RequestInfo
                // gets "" when the message is null, but msg passes e.message as it is.
                throw BQException(999, e.message, requestInfo)
            }

            // A 200 response without data is still an error. DEV builds get a descriptive message,
            // while other environments get only the URL with empty request data and message.
            if (data == null) {
                // 与服务端协商的成功，但是没有数据也算错误
                throw if (SessionManager.environment == Environment.DEV) {
                    BQException(999, "数据返回为空，数据解析失败")
                } else {
                    BQException(requestInfo = RequestInfo(MailingReceiptApi.ExpressRate.getValue(), "", ""))
                }
            }
            return data

        }

        @NativeCoroutines
        suspend fun requestMyAddress(latitude: String, longitude: String): MyAddressModel? {

            // 请求参数
            val requestPars = MyAddressRequestModel(
                latitude = latitude,
                longitude = longitude
            )

            // 请求地址
            val url = MailingReceiptApi.MapAddress.getValue()

            try {
                // 创建请求
                val httpClient = BQNetworkManager.createClient()
                // 返回 Http 响应，读取响应体后关闭连接
                val response = httpClient.use {
                    // The body is read inside use, before the client is closed.
                    it.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(requestPars)
                    }.body<BQResponse<MyAddressModel>>()
                }
                val code = response.code
                if (code == 200) {
                    // Unlike requestExpressRate, a 200 response with null data is returned to the
                    // caller as null.
                    return response.data
                } else {
                    // 与服务端协商的错误
                    val msg = msgMapping(response)
                    val infoMsg = msgMapping(response)
                    val requestData = try {
                        JsonHolder.json.encodeToString<MyAddressRequestModel?>(requestPars)
                    } catch (e: Exception) {
                        ""
                    }
                    val requestInfo = RequestInfo(url, requestData, infoMsg)
                    throw BQException(code, msg, requestInfo)
                }
            } catch (e: BQException) {
                // 这里捕获到的应该都是上面抛出的异常，所以继续抛到外层
                throw e
            } catch (e: Exception) {
                // 其他异常，规定为网络错误
                val msg = e.message ?: ""
                val requestData = try {
                    JsonHolder.json.encodeToString<MyAddressRequestModel?>(requestPars)
                } catch (e: Exception) {
                    ""
                }
                val requestInfo = RequestInfo(url, requestData, msg)
                throw BQException(999, e.message, requestInfo)
            }

        }

    }

}
