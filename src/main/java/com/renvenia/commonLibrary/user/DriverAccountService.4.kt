package com.renvenia.commonLibrary.user

import appconfig.AppConfig
import com.renvenia.common.Environment
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import app.network2.JsonHolder
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.NothingSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encodeToString

class DriverAccountService {

    companion object {

        /**
         * @desc:检测是否绑定司机
         */
        @NativeCoroutines
        suspend fun requestCheckQrcodeBindingDriver(
            slotCode: String,
            driverCode: String
        ): BindingCheckDriverModel? {

            // Resolved outside the try so both error paths can report the URL.
            val apiUrl = UserApi.DriverShipperBindingCheckBinding.getValue()
            val requestModel = QrcodeBindingDriverRequestModel(
                slotCode = slotCode,
                driverCode = driverCode
            )
            try {
                // A new client is made per call and closed by use once the block ends.
                val client = BQNetworkManager.createClient()
                val responseBean = client.use {
                    val httpRequestBuilder = HttpRequestBuilder().apply {
                        url(apiUrl)
                        contentType(ContentType.Application.Json)
                        setBody(requestModel)
                        method = HttpMethod.Post
                    }

                    // The body is decoded inside use, before the client is closed.
                    val call = HttpStatement(httpRequestBuilder, it).execute()
                    call.body<BQResponse<BindingCheckDriverModel>>()
                }
                // Only code 200 counts as success. Its data may be null, and then null is returned
                // to the caller.
                return if (responseBean.code == 200) {
                    responseBean.data
                } else {
                    throw BQException(
                        responseBean.code,
                        responseBean.msgMapping(),
                        RequestInfo(
                            apiUrl,
                            try {
                                // If the request cannot be serialized for the log, an empty string
                                // is logged so the server error is still the one thrown.
                                JsonHolder.json.encodeToString<QrcodeBindingDriverRequestModel?>(requestModel)
                            } catch (e: Exception) {
                                ""
                            },
                            responseBean.msgMapping(),
                        )
                    )
                }
            } catch (bqException: BQException) {
                // Rethrown as is, so the generic handler below does not rewrap an already built
                // error into code 999.
                throw bqException
            } catch (exception:Exception) {
                val errorMsg = exception.message.orEmpty()
                // Any other failure, such as transport or response parsing, becomes code 999, with
                // the raw exception message logged as the response data.
                throw BQException(
                    999,
                    exception.message,
                    RequestInfo(
                        apiUrl,
                        try {
                            JsonHolder.json.encodeToString<QrcodeBindingDriverRequestModel?>(requestModel)
                        } catch (e: Exception) {
                            ""
                        },
                        errorMsg,
                    )
                )
            }
        }

        /**
         * @desc:请求 FaceWhiteOne 接口并返回结果数据
         */
        @OptIn(ExperimentalSerializationApi::class)
        @NativeCoroutines
        suspend fun requestCheckSignFaceWhiteOne(): Int {
            val apiUrl = UserApi.FaceWhiteOne.getValue()
            val responseData = try {
                val client = BQNetworkManager.createClient()
                val call = client.use {
                    val httpRequestBuilder = HttpRequestBuilder().apply {
                        url(apiUrl)
                        method = HttpMethod.Get
                    }
                    HttpStatement(httpRequestBuilder, it).execute()
                }
                val responseBean = call.body<BQResponse<Int>>()
                if (responseBean.code == 200) {
                    responseBean.data
                } else {
                    throw BQException(
                        responseBean.code,
                        responseBean.msgMapping(),
                        RequestInfo(
                            apiUrl,
                            // the request has no body, so it is logged as a serialized null
                            requestData = try {
                                JsonHolder.json.encodeToString(NothingSerializer().nullable, null)
                            } catch (e: Exception) {
                                ""
                            },
                            responseBean.msgMapping(),
                        )
                    )
                }
            } catch (bqException: BQException) {
                // Kept separate so a server error code is not turned into 999 by the catch below.
                throw bqException
            } catch (exception:Exception) {
                throw BQException(
                    999,
                    exception.message,
                    RequestInfo(
                        apiUrl,
                        try {
                            JsonHolder.json.encodeToString(NothingSerializer().nullable, null)
                        } catch (e: Exception) {
                            ""
                        },
                        exception.message.orEmpty(),
                    )
                )
            }
            // A 200 response with null data is still a failure here, because this method returns a
            // non-null Int.
            if (responseData == null) {
                // Only DEV builds get the detailed parse-failure message. Other environments throw
                // a default BQException.
                throw if (AppConfig.environment == Environment.DEV) {
                    BQException(
                        code = 999,
                        message = "数据返回为空，数据解析失败"
                    )
                } else {
                    BQException()
                }
            }
            return responseData
        }
    }}
