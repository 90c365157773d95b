package com.renvenia.commonLibrary.identification

import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.ResponseMessageMapper
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.builtins.nullable
import app.network2.JsonHolder

class IdentificationRequests {

    companion object {

        // 上传认证信息
        @NativeCoroutines
        suspend fun requestNewSubmitDriverCertificate(
            body: ExpressRouteItem
        ): LicenseSaveResponseModel? {
            val url = IdentificationApi.DriverCertificateLicenseSave.value
            // Encoded only when an error is being built, so a successful call never serializes the
            // body for logging. If encoding fails, the result is "" so the error path cannot throw
            // a second exception.
            val requestBodyJson by lazy {
                try {
                    JsonHolder.json.encodeToString(ExpressRouteItem.serializer().nullable, body)
                } catch (_: Exception) {
                    ""
                }
            }
            // Any failure to create the client is reported as code 999 unless it is already a
            // BQException.
            val client = try {
                BQNetworkManager.createClient()
            } catch (e: BQException) {
                throw e // 已经是 BQException，直接重新抛出
            } catch (e: Exception) {
                // The exception message may be null; RequestInfo then gets "" as its cause.
                val cause = e.message
                throw BQException(
                    999,
                    cause,
                    RequestInfo(
                        url,
                        requestBodyJson,
                        cause ?: ""
                    )
                ) // 捕获创建 HttpClient 时的任何异常
            }
            // BQException must be caught before Exception. The non-200 branch below throws one,
            // and the generic handler would otherwise rewrap it as code 999 and lose the server
            // code.
            try {
                // use closes the client when the block ends, so the response body has to be read
                // inside it.
                val bqResponse = client.use { client ->
                    val response = client.post(url) {
                        contentType(ContentType.Application.Json)
                        body?.let {
                            setBody(it)
                        }
                    }

                    response.body<BQResponse<LicenseSaveResponseModel>>()
                }

                // Only code 200 counts as success, and its data may still be null. Any other code
                // becomes a BQException carrying the mapped message.
                when (bqResponse.code) {
                    200 -> {
                        return bqResponse.data
                    }

                    else -> {
                        throw BQException(
                            bqResponse.code,
                            ResponseMessageMapper.msgMapping(bqResponse),
                            RequestInfo(
                                url,
                                requestBodyJson,
                                ResponseMessageMapper.msgMapping(bqResponse)
                            )
                        )
                    }
                }
            } catch (e: BQException) {
                throw e // 已经是 BQException，直接重新抛出
            } catch (e: Exception) {
                val cause = e.message
                throw BQException(
                    999,
                    cause,
                    RequestInfo(
                        url,
                        requestBodyJson,
                        cause ?: ""
                    )
                )
            }
        }


        // 小司机切换新号
        @NativeCoroutines
        suspend fun requestNewUpdateNewPhone(
            phone: String
        ): ForeseeRequestModel? {
            // Same flow as the upload call, but it sends PUT with a
            // DeleteAccountByPhoneRequestModel holding only the phone.
            val url = IdentificationApi.NewDriverUpdateNewPhone.value
            val body = DeleteAccountByPhoneRequestModel(phone = phone)
            val requestBodyJson by lazy {
                try {
                    JsonHolder.json.encodeToString(DeleteAccountByPhoneRequestModel.serializer().nullable, body)
                } catch (_: Exception) {
                    ""
                }
            }
            // 显式捕获客户端创建过程中的异常
            val client = try {
                BQNetworkManager.createClient()
            } catch (e: BQException) {
                throw e // 已经是 BQException，直接重新抛出
            } catch (e: Exception) {
                val cause = e.message
                throw BQException(
                    999,
                    cause,
                    RequestInfo(
                        url,
                        requestBodyJson,
                        cause ?: ""
                    )
                ) // 捕获创建 HttpClient 时的任何异常
            }
            // The catch order matters here for the same reason as in the upload call.
            try {
                val bqResponse = client.use { client ->
                    val response = client.put(url) {
                        contentType(ContentType.Application.Json)
                        setBody(body)
                    }
                    response.body<BQResponse<ForeseeRequestModel>>()
                }

                when (bqResponse.code) {
                    200 -> {
                        return bqResponse.data
                    }

                    else -> {
                        throw BQException(
                            bqResponse.code,
                            ResponseMessageMapper.msgMapping(bqResponse),
                            RequestInfo(
                                url,
                                requestBodyJson,
                                ResponseMessageMapper.msgMapping(bqResponse)
                            )
                        )
                    }
                }
            } catch (e: BQException) {
                throw e // 已经是 BQException，直接重新抛出
            } catch (e: Exception) {
                val cause = e.message
                throw BQException(
                    999,
                    cause,
                    RequestInfo(
                        url,
                        requestBodyJson,
                        cause ?: ""
                    )
                )
            }
        }
    }
}
