package com.renvenia.commonLibrary.mailingReceipt

import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.ResponseMessageMapper
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import app.network2.JsonHolder
import app.numeric.InputValidator

class MailingReceiptRepository {
    companion object {
        /**
         * Checks the address fields, then adds the address (POST) when it has no id yet
         * or updates it (PUT). A failed request is thrown as a [BQException] that carries
         * the url, the sent body and the message.
         */
        @NativeCoroutines
        suspend fun requestEditExpressAddress(model: ExpressAddressModel) {

            if (model.name.isNullOrEmpty()) throw  BQException(9999,"请输入姓名")
            // Any space anywhere in the name, not only at the ends, fails this check because all
            // spaces are stripped before the lengths are compared; "A B" (3) becomes "AB" (2).
            if (model.name!!.replace(" ", "").length < model.name!!.length) throw  BQException(9999,"请输入姓名，且前后不要有空格")
            if (model.phone.isNullOrEmpty()) throw BQException(9999,"请输入手机号")
            if (InputValidator.isValidMobile(model.phone ?: "").not()) throw BQException(9999,"请输入正确的手机号")
            if (model.province.isNullOrEmpty()) throw BQException(9999,"选择省市区")
            if (model.address.isNullOrEmpty()) throw BQException(9999,"请输入详细地址信息")

            // A null or empty id means a new address, sent as POST.
            val isAdd = model.id.isNullOrEmpty()
            val url = MailingReceiptApi.ExpressAddress.value
            try {
                val client = BQNetworkManager.createClient()

                // The body is read inside use, before the client is closed.
                val json = client.use {
                    val statement = it.prepareRequest(url) {
                        setBody(model)
                        contentType(ContentType.Application.Json)

                        method = if (isAdd) {
                            HttpMethod.Post
                        } else {
                            HttpMethod.Put
                        }
                    }
                    val result: HttpResponse = statement.execute()
                    result.body<BQResponse<String>>()
                }
                // Success is decided by the code inside the response body; any value other than
                // 200 is thrown with that code.
                if (json.code != 200) {
                    val message = ResponseMessageMapper.msgMapping(json)
                    val msg = ResponseMessageMapper.msgMapping(json)
                    // Falls back to an empty body so a serialization failure cannot replace the
                    // error being reported.
                    val body = try {
                        (model as Any) as? String ?: JsonHolder.json.encodeToString<ExpressAddressModel?>(model)
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(
                        json.code,
                        message,
                        RequestInfo(url, body, msg)
                    )
                }
            } catch (e: BQException) {
                // Rethrown as is so the generic handler below does not rewrap the server error
                // from above into code 999.
                throw e
            } catch (e: Exception) {
                // Any other failure is reported with code 999 and the request information
                val body = try {
                    (model as Any) as? String ?: JsonHolder.json.encodeToString<ExpressAddressModel?>(model)
                } catch (encodeError: Exception) {
                    ""
                }
                throw BQException(999, e.message, RequestInfo(url, body, e.message ?: ""))
            }
        }
    }
}
