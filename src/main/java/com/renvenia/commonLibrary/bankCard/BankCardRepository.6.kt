package com.renvenia.commonLibrary.bankCard

import appconfig.AppConfig
import com.renvenia.common.Environment
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.ResponseMessageMapper
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.util.reflect.typeInfo
import io.ktor.utils.io.core.use
import app.network2.JsonHolder
import kotlinx.serialization.builtins.nullable

internal class BankCardRepository {

    companion object {

        /**
         * 绑定平台的银行卡
         */
        @NativeCoroutines
        suspend fun requestBindBankCard(model: BindBankCardRequestModel): Boolean {
            val url = BankCardApi.BindBankCard.value
            val httpClient = BQNetworkManager.createClient()
            try {
                val statement = httpClient.post(url) {
                    contentType(ContentType.Application.Json)
                    setBody(model)
                }
                val response: BQResponse<Boolean?>? = statement.body() // 从网络接收
                httpClient.close()
                val nonNullResponse = response ?: throw IllegalStateException("Response body was null.")
                if (nonNullResponse.code == 200) {
                    return nonNullResponse.data ?: false
                } else {
                    var message: String = ResponseMessageMapper.msgMapping(nonNullResponse)
                    throw BQException(
                        nonNullResponse.code,
                        message,
                        RequestInfo(
                            url,
                            JsonHolder.json.encodeToString(BindBankCardRequestModel.serializer().nullable, model),
                            ""
                        )
                    )
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                throw BQException(
                    999,
                    e.message, RequestInfo(
                        url,
                        JsonHolder.json.encodeToString(BindBankCardRequestModel.serializer().nullable, model),
                        e.message ?: ""
                    )
                )
            }
        }

        //注册协议提交
        @NativeCoroutines
        suspend fun requestBindOtherBankSign(bankInfo: OtherBindBankCardRequestModel): Boolean {
            val url = BankCardApi.AccountOtherBankCardSign.value
            try {
                val httpClient = BQNetworkManager.createClient()
                val nonNullResponse = httpClient.use {
                    val statement = httpClient.post(url) {
                        contentType(ContentType.Application.Json)
                        if (bankInfo != null) {
                            setBody(bankInfo)
                        }
                    }
                    val response = statement.call.bodyNullable(typeInfo<BQResponse<Boolean>>())
                    (response ?: throw NullPointerException("null cannot be cast to non-null type com.renvenia.networkManager.BQResponse<T>")) as BQResponse<Boolean>
                }
                if (nonNullResponse.code == 200) {
                    // 开发环境下给出具体原因，其余环境使用默认异常
                    return nonNullResponse.data ?: throw if (AppConfig.environment == Environment.DEV) {
                        BQException(code = 999, message = "数据返回为空，数据解析失败")
                    } else {
                        BQException()
                    }
                } else {
                    var message: String = ResponseMessageMapper.msgMapping(nonNullResponse)
                    throw BQException(
                        nonNullResponse.code,
                        message,
                        RequestInfo(
                            url,
                            try {
                                if ((bankInfo as Any) is String) bankInfo as String else JsonHolder.json.encodeToString(
                                    OtherBindBankCardRequestModel.serializer().nullable,
                                    bankInfo
                                )
                            } catch (e: Exception) {
                                ""
                            },
                            ResponseMessageMapper.msgMapping(nonNullResponse)
                        )
                    )
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                throw BQException(
                    999,
                    e.message, RequestInfo(
                        url,
                        try {
                            if ((bankInfo as Any) is String) bankInfo as String else JsonHolder.json.encodeToString(
                                OtherBindBankCardRequestModel.serializer().nullable,
                                bankInfo
                            )
                        } catch (e: Exception) {
                            ""
                        },
                        e.message ?: ""
                    )
                )
            }
        }

        //黑名单司机校验，请求失败时返回 false
        @NativeCoroutines
        suspend fun requestBlackDriverCheck(): Boolean {
            var isBlackDriver = false
            try {
                val url = BankCardApi.BlackDriverCheck.value
                try {
                    val httpClient = BQNetworkManager.createClient()
                    val nonNullResponse = httpClient.use {
                        val statement = httpClient.post(url) {
                            contentType(ContentType.Application.Json)
                        }
                        val response = statement.call.bodyNullable(typeInfo<BQResponse<Boolean>>())
                        (response ?: throw NullPointerException("null cannot be cast to non-null type com.renvenia.networkManager.BQResponse<T>")) as BQResponse<Boolean>
                    }
                    if (nonNullResponse.code == 200) {
                        isBlackDriver = nonNullResponse.data ?: false
                    } else {
                        var message: String = ResponseMessageMapper.msgMapping(nonNullResponse)
                        throw BQException(
                            nonNullResponse.code,
                            message,
                            RequestInfo(
                                url,
                                try {
                                    JsonHolder.json.encodeToString(
                                        EmptyRequestModel.serializer().nullable, null
                                    )
                                } catch (e: Exception) {
                                    ""
                                },
                                ResponseMessageMapper.msgMapping(nonNullResponse)
                            )
                        )
                    }
                } catch (e: BQException) {
                    throw e
                } catch (e: Exception) {
                    throw BQException(
                        999,
                        e.message, RequestInfo(
                            url,
                            try {
                                JsonHolder.json.encodeToString(
                                    EmptyRequestModel.serializer().nullable, null
                                )
                            } catch (e: Exception) {
                                ""
                            },
                            e.message ?: ""
                        )
                    )
                }
            } catch (e: Exception) {
                // 任何失败都按非黑名单处理
            }
            return isBlackDriver
        }
    }
}
