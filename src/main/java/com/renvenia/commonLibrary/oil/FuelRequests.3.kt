package com.renvenia.commonLibrary.oil

import com.renvenia.common.Environment
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.ResponseMessageMapper
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.utils.io.core.use
import kotlinx.serialization.builtins.nullable
import app.platform.SessionManager
import app.network2.JsonHolder

/**
 * Only holds companion request functions. Each one sends a parameterless GET and returns the data
 * in the response body, or throws BQException.
 */
class FuelRequests {

    companion object {

        //................................. 查询 uni-app 版本
        @NativeCoroutines
        suspend fun requestFuelAppGetUniAppVersion(): OilUniAppBindModel {
            // 请求地址
            val finalUrl = OilApi.FuelAppGetUniAppVersion.value

            try {
                // 网络请求
                val clientFinal: HttpClient = BQNetworkManager.createClient()

                // 请求完成后立即关闭 client，再解析响应
                val httpResponse : HttpResponse =
                    clientFinal.use {
                        // Every call builds its own client and closes it when this block ends, so
                        // body() below reads the response after the client is closed.
                        it.request {
                            url(finalUrl)
                            method = HttpMethod.Get
                        }
                    }
                // 解析响应
                val map : BQResponse<OilUniAppBindModel> = httpResponse.body<BQResponse<OilUniAppBindModel>>()

                // Success is decided by the code field in the response body, not by the HTTP
                // status.
                if (map.code == 200) {
                    // 请求成功
                    val data = map.data
                    if (data != null)
                        return data
                    else
                        // 数据返回为空，数据解析失败
                        if (SessionManager.getEnvironment() == Environment.DEV) {
                            // Only DEV gets code 999 and a readable message for a null data field.
                            // Other environments throw a default BQException.
                            throw BQException(999, "数据返回为空，数据解析失败")
                        } else {
                            throw BQException()
                        }
                } else {
                    //code不为200 说明请求错误
                    val errorCode: Int? = map.code
                    // The error code is taken as is from the body and may be null.
                    val errorMsg = ResponseMessageMapper.msgMapping(map)
                    throw BQException(
                        errorCode, errorMsg,
                        RequestInfo(
                            finalUrl,
                            try {
                                // A GET has no body, so this logs the JSON for a null model. If
                                // encoding fails, it falls back to an empty string so the error
                                // can still be built.
                                JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                            } catch (e: Exception) {
                                ""
                            },
                            ResponseMessageMapper.msgMapping(map)
                        )
                    )
                }
            } catch (e: BQException) {
                // Rethrown unchanged so the generic catch below does not wrap the errors thrown
                // above as code 999.
                throw e
            } catch (e: Exception) {
                // Network, parsing and any other failure becomes code 999. The errorMessage is
                // empty when the cause has no message.
                throw BQException(
                    999, e.message,
                    RequestInfo(
                        finalUrl,
                        try {
                            JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                        } catch (e: Exception) {
                            ""
                        },
                        e.message ?: ""
                    )
                )
            }
        }
        //................................. 查询可用额度
        @NativeCoroutines
        suspend fun requestFuelAvailableQuota(): FuelAvailableQuotaModel {
            // 请求地址
            val finalUrl = OilApi.FuelAvailableQuota.value

            // Same flow as above: close the client, check the body code, then rethrow or wrap.
            try {
                // 网络请求
                val clientFinal: HttpClient = BQNetworkManager.createClient()

                // 请求完成后立即关闭 client，再解析响应
                val httpResponse : HttpResponse =
                    clientFinal.use {
                        it.request {
                            url(finalUrl)
                            method = HttpMethod.Get
                        }
                    }
                // 解析响应
                val map : BQResponse<FuelAvailableQuotaModel> = httpResponse.body<BQResponse<FuelAvailableQuotaModel>>()

                if (map.code == 200) {
                    // 请求成功
                    val data = map.data
                    if (data != null)
                        return data
                    else
                        // 数据返回为空，数据解析失败
                        if (SessionManager.getEnvironment() == Environment.DEV) {
                            throw BQException(999, "数据返回为空，数据解析失败")
                        } else {
                            throw BQException()
                        }
                } else {
                    //code不为200 说明请求错误
                    val errorCode: Int? = map.code
                    val errorMsg = ResponseMessageMapper.msgMapping(map)
                    throw BQException(
                        errorCode, errorMsg,
                        RequestInfo(
                            finalUrl,
                            try {
                                JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                            } catch (e: Exception) {
                                ""
                            },
                            ResponseMessageMapper.msgMapping(map)
                        )
                    )
                }
            } catch (e: BQException) {
                // Keeps BQException from being rewrapped as code 999.
                throw e
            } catch (e: Exception) {
                throw BQException(
                    999, e.message,
                    RequestInfo(
                        finalUrl,
                        try {
                            JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                        } catch (e: Exception) {
                            ""
                        },
                        e.message ?: ""
                    )
                )
            }
        }
    }
}
