package com.renvenia.commonLibrary.identification

import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.ResponseMessageMapper
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import app.network2.JsonHolder
import kotlinx.serialization.encodeToString

// Driver certificate sign and sign agreement requests, with their error mapping.
class IdentificationRequests {

    companion object {

        /**
         * Exposes the suspend function to native callers through KMP-NativeCoroutines.
         */
        @NativeCoroutines
        suspend fun requestDriverSign(filePath: String): LicenseSaveResponseModel? {

            // The file path is sent inside a JSON model, not as a raw string.
            val model = RequestDriverSigneModel(filePath)

            try {
                val httpClient = BQNetworkManager.createClient()
                // The client is closed after the response body is read, also when the request fails
                val apiResponse = httpClient.use {
                    val response: HttpResponse = httpClient.post(urlString = IdentificationApi.DriverCertificateSignSave.value) {
                        contentType(ContentType.Application.Json)
                        setBody(model)
                    }
                    response.body<BQResponse<LicenseSaveResponseModel>>()
                }

                // Success is decided by the code field of the decoded BQResponse, not by the HTTP
                // status.
                if (apiResponse.code == 200) {

                    val data = apiResponse.data
                    // On code 200 the data may still be null, and it is returned as null.
                    return data
                } else {
                    // The mapped message is used both as the exception message and in RequestInfo.
                    throw BQException(
                        apiResponse.code,
                        ResponseMessageMapper.msgMapping(apiResponse),
                        RequestInfo(
                            IdentificationApi.DriverCertificateSignSave.value,
                            try {
                                (model as? String) ?: JsonHolder.json.encodeToString<RequestDriverSigneModel?>(model)//通过这种方式判断是否是 String 类型,如果是string 直接返回 值,不是 序列化成 json
                            }catch (e: Exception) {
                                ""
                            },
                            ResponseMessageMapper.msgMapping(apiResponse)
                        )
                    )
                }

            } catch (e: BQException) {
                // Rethrown as is, so the error built from the server code is not rewrapped as code
                // 999 by the generic catch below.
                throw e
            } catch (e: java.lang.Exception) {
                // Any other failure, such as a network or decoding error, becomes code 999 and
                // carries the request body for reporting. If the body cannot be encoded, an empty
                // string is recorded.
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        IdentificationApi.DriverCertificateSignSave.value,
                        try {
                            (model as? String) ?: JsonHolder.json.encodeToString<RequestDriverSigneModel?>(model)//通过这种方式判断是否是 String 类型,如果是string 直接返回 值,不是 序列化成 json
                        }catch (e: Exception) {
                            ""
                        },
                        e.message?:""
                    )
                )
            }
        }

        @NativeCoroutines
        suspend fun requestDriverSignAgreement(model: SignAgreementRequestModel) {

            try {
                val httpClient = BQNetworkManager.createClient()
                // The client is closed after the response body is read, also when the request fails
                val apiResponse = httpClient.use {
                    val response: HttpResponse = httpClient.post(urlString = IdentificationApi.DriverSignAgreement.value) {
                        contentType(ContentType.Application.Json)
                        model?.let {
                            setBody(it)
                        }
                    }
                    response.body<BQResponse<Int>>()
                }

                // On code 200 the Int payload is discarded, and the call completes without a
                // value.
                if (apiResponse.code == 200) {
                } else {
                    throw BQException(
                        apiResponse.code,
                        ResponseMessageMapper.msgMapping(apiResponse),
                        RequestInfo(
                            IdentificationApi.DriverSignAgreement.value,
                            try {
                                (model as? String) ?: JsonHolder.json.encodeToString<SignAgreementRequestModel?>(model)//通过这种方式判断是否是 String 类型,如果是string 直接返回 值,不是 序列化成 json
                            }catch (e: Exception) {
                                ""
                            },
                            ResponseMessageMapper.msgMapping(apiResponse)
                        )
                    )
                }

            } catch (e: BQException) {
                // Keeps the server-code error thrown above from being replaced with a code 999
                // error.
                throw e
            } catch (e: java.lang.Exception) {
                // Transport and decoding failures are reported as code 999, with the serialized
                // model attached.
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        IdentificationApi.DriverSignAgreement.value,
                        try {
                            (model as? String) ?: JsonHolder.json.encodeToString<SignAgreementRequestModel?>(model)//通过这种方式判断是否是 String 类型,如果是string 直接返回 值,不是 序列化成 json
                        }catch (e: Exception) {
                            ""
                        },
                        e.message?:""
                    )
                )
            }
        }
    }

}
