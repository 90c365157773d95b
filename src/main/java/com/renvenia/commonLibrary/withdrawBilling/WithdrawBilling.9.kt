package com.renvenia.commonLibrary.withdrawBilling

import com.renvenia.common.Environment
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.ResponseMessageMapper
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import app.platform.SessionManager
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import app.network2.JsonHolder
import kotlinx.serialization.encodeToString

class WithdrawBilling (private val accessToken: String) {
    companion object {

        /** 获取司机提现额度，接口未返回数据时视为 true */
        @NativeCoroutines
        suspend fun requestWithdrawalLimit(): Boolean {
            val url =
                com.renvenia.commonLibrary.withdrawBilling.WithdrawalApi.DriverWithdrawalLimit.value
            return try {
                val client = BQNetworkManager.createClient()
                return try {

                    // 连接在读取响应体之前关闭
                    val response = client.use {
                        it.get {
                            url(url)
                        }
                    }.body<BQResponse<Boolean>>()

                    if (response.code == 200) {
                        response.data ?: true
                    } else {
                        val requestBody = try {
                            JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                        } catch (e: Exception) {
                            ""
                        }
                        throw BQException(
                            response.code,
                            ResponseMessageMapper.msgMapping(response),
                            RequestInfo(
                                url, requestBody, ResponseMessageMapper.msgMapping(response)
                            )
                        )
                    }
                } catch (e: BQException) {

                    throw e
                } catch (e: Exception) {

                    val requestBody = try {
                        JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(
                        999,
                        e.message,
                        RequestInfo(url, requestBody, e.message ?: "")
                    )
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val requestBody = try {
                    JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                    ""
                }
                throw BQException(999, e.message, RequestInfo(url, requestBody, e.message ?: ""))
            }
        }

        @NativeCoroutines
        suspend fun requestWithdrawalPassword(param: WithdrawalPasswordRequestModel): Int? {
            val url =
                com.renvenia.commonLibrary.withdrawBilling.WithdrawalApi.DriverWithdrawalPassword.value
            return try {
                val client = BQNetworkManager.createClient()
                return try {

                    // 读取响应体后再关闭连接
                    val response = client.use {
                        it.post {
                            url(url)
                            contentType(ContentType.Application.Json)
                            if (param != null) {
                                setBody(param)
                            }
                        }.body<BQResponse<Int>>()
                    }


                    if (response.code == 200) {
                        response.data
                            ?: if (SessionManager.environment == Environment.DEV) {
                                throw BQException(
                                    999,
                                    "数据返回为空，数据解析失败"
                                )
                            } else {
                                throw BQException()
                            }
                    } else {
                        val requestBody = try {
                            JsonHolder.json.encodeToString(param)
                        } catch (e: Exception) {
                            ""
                        }
                        throw BQException(
                            response.code,
                            ResponseMessageMapper.msgMapping(response),
                            RequestInfo(
                                url,
                                requestBody,
                                ResponseMessageMapper.msgMapping(response)
                            )
                        )
                    }
                } catch (e: BQException) {

                    throw e
                } catch (e: Exception) {

                    val requestBody = try {
                        JsonHolder.json.encodeToString(param)
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(
                        999, e.message, RequestInfo(
                            url,
                            requestBody,
                            e.message ?: ""
                        )
                    )
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val requestBody = try {
                    JsonHolder.json.encodeToString(param)
                } catch (e: Exception) {
                    ""
                }
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(url, requestBody, e.message ?: "")
                )
            }
        }
    }

}
