package com.renvenia.commonLibrary.bankCard

import com.renvenia.common.Environment
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.plugins.onUpload
import io.ktor.client.plugins.timeout
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.util.date.GMTDate
import io.ktor.util.date.getTimeMillis
import io.ktor.utils.io.core.use
import app.platform.SessionManager

// Uploads a bank card image to the OCR service and maps the reply
// to the front-card result, or to an error.
class BankCardRepository {
    companion object {
        @NativeCoroutines
        suspend fun uploadBankCardImage(byteArray: ByteArray): BankCardFrontResultModel {
            val date = GMTDate(getTimeMillis())
            // Built from the current GMT time down to the second, with parts joined without
            // padding or separators.
            val fileName = "${date.year}${date.month}${date.dayOfMonth}${date.hours}${date.minutes}${date.seconds}.jpeg"
            val path = BankCardApi.OcrBankCard.value
            // Empty, so the form carries only the file part.
            val parameters = emptyMap<String, String>()
            val data: BankCardOCRResultModel?
            try {
                // The body is read inside use, so it is parsed before the client is closed.
                val response = BQNetworkManager.createClient().use { client ->
                    client.request {
                        method = HttpMethod.Post
                        setBody(MultiPartFormDataContent(formData {
                            parameters.forEach { (key, value) -> append(key, value) }
                            append("file", byteArray, Headers.build {
                                append(HttpHeaders.ContentDisposition, "filename=\"$fileName\"")
                            })
                        }))
                        url(path)
                        timeout { }
                        contentType(ContentType.MultiPart.FormData)
                        headers {
                            append("path", path)
                        }
                        onUpload { _, _ -> }
                    }.body<BQResponse<BankCardOCRResultModel>>()
                }
                // This checks the code inside the response envelope, not the HTTP status; any
                // other value becomes a BQException with the mapped message.
                if (response.code != 200) {
                    throw BQException(
                        response.code,
                        response.msgMapping(),
                        RequestInfo(path, "", response.msgMapping())
                    )
                }
                data = response.data
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                throw BQException(999, e.message, RequestInfo(path, e.message))
            }
            // Null data or a missing front result fails; only DEV gets a descriptive message.
            if (data?.bankCardFrontResultBO == null) {
                throw if (SessionManager.environment == Environment.DEV) {
                    BQException(999, "数据返回为空，数据解析失败")
                } else {
                    BQException()
                }
            }
            return data.bankCardFrontResultBO
        }
    }
}
