package com.renvenia.commonLibrary.identification

import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQNetworkManager.ImageFormDataBuilder
import com.renvenia.networkManager.BQNetworkManager.TwoMinuteTimeoutConfigurer
import com.renvenia.networkManager.BQNetworkManager.UploadTenantHeadersAlt
import com.renvenia.networkManager.BQNetworkManager.UploadImageProgressLogger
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
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.util.date.GMTDate
import io.ktor.util.date.getTimeMillis

class IdentificationRequests() {
    companion object {

        /**
         * Uploads the back-side image and returns the parsed OCR detail. It either returns a value
         * (possibly null) or throws BQException, and throws nothing else.
         */
        @NativeCoroutines
        suspend fun requestIdCardBackOcr(bs: ByteArray): IdCardOcrResultDetailModel?{
            val time: GMTDate =  GMTDate(getTimeMillis())
            // The file name joins the GMT date parts without padding or separators. month adds its
            // enum name, not a number. Two uploads in the same second get the same name.
            val fName: String =
                time.year.toString() + time.month.toString() + time.dayOfMonth.toString() + time.hours.toString() + time.minutes.toString() + time.seconds.toString() + ".jpeg"

            // params is empty, so the form is built only from bs and fName.
            val params = mapOf<String, Any>()
            val url = IdentificationApi.OcrIdCardBack.value

            val result: IdCardOcrResponseModel? = try {
                // The client is closed before the response code is checked
                val response: BQResponse<IdCardOcrResponseModel> = BQNetworkManager.createClient().use { client ->
                    client.request {
                        method = HttpMethod.Post
                        setBody(MultiPartFormDataContent(
                            formData(
                                ImageFormDataBuilder(bs,params,fName)
                            )
                        ))
                        url(url)

                        timeout(TwoMinuteTimeoutConfigurer)
                        contentType(ContentType.MultiPart.FormData)
                        headers(UploadTenantHeadersAlt(url))
                        onUpload(UploadImageProgressLogger(null))
                    }.body()
                }
                // The code is compared through its string form, so only a code that prints exactly
                // "200" counts as success.
                if (response.code.toString() == "200")
                {
                    response.data
                } else{
                    // This BQException is thrown inside the try. The BQException catch must stay
                    // ahead of the Exception catch, or this code would be replaced by 999.
                    throw BQException(
                        response.code,
                        msgMapping(response),
                        RequestInfo(url, "", msgMapping(response))
                    )
                }
            } catch (e: BQException) {
                throw e // 如果已经是业务异常，直接重新抛出
            } catch (e: Exception) {
                // Any other failure, such as a connection error, timeout or body decoding error,
                // is reported as code 999 with the original message.
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(url, e.message)
                )
            }
            // Null only when a 200 response has no data or no idCardResultBO.
            return result?.idCardResultBO
        }

        /**
         * This is the same flow as requestIdCardBackOcr, but it posts to OcrIdCardFront. Changes
         * to one should be mirrored in the other.
         */
        @NativeCoroutines
        suspend fun requestIdCardFrontOcr(bs: ByteArray): IdCardOcrResultDetailModel?{
            val time = GMTDate(getTimeMillis())
            val fName: String =
                time.year.toString() + time.month.toString() + time.dayOfMonth.toString() + time.hours.toString() + time.minutes.toString() + time.seconds.toString() + ".jpeg"
            val params = mapOf<String, Any>()
            val url = IdentificationApi.OcrIdCardFront.value

            val result: IdCardOcrResponseModel? = try {
                // The client is closed before the response code is checked
                val response: BQResponse<IdCardOcrResponseModel> = BQNetworkManager.createClient().use { client ->
                    client.request {
                        method = HttpMethod.Post
                        setBody(MultiPartFormDataContent(
                            formData(
                                ImageFormDataBuilder(bs,params,fName)
                            )
                        ))
                        url(url)

                        timeout(TwoMinuteTimeoutConfigurer)
                        contentType(ContentType.MultiPart.FormData)
                        headers(UploadTenantHeadersAlt(url))
                        onUpload(UploadImageProgressLogger(null))
                    }.body()
                }
                if (response.code.toString() == "200")
                {
                    response.data
                } else{
                    throw BQException(
                        response.code,
                        msgMapping(response),
                        RequestInfo(url, "", msgMapping(response))
                    )
                }
            } catch (e: BQException) {
                throw e // 如果已经是业务异常，直接重新抛出
            } catch (e: Exception) {
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(url, e.message)
                )
            }
            return result?.idCardResultBO
        }

    }
}
