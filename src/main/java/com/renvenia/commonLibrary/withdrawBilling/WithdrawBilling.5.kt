package com.renvenia.commonLibrary.withdrawBilling

import app.network2.JsonHolder
import app.platform.SessionManager
import com.renvenia.common.Environment
import com.renvenia.common.UserIdentifier
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.ResponseMessageMapper
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString

class WithdrawBilling {

    companion object {

        /**
         * Posts a withdraw request and returns the reply's data value; every failure leaves as a
         * BQException, never as another exception type.
         */
        @NativeCoroutines
        suspend fun requestApplyWithdraw(
            accountId:String,
            password:String,
            couponList:List<String>
        ): Int {
            val body =   ApplyWithdrawRequestModel(
                accountId= accountId,
                password = password,
                couponIds = couponList
            )

            // Only AGENT uses the agent path; every other identifier, including unset ones, uses
            // the driver path.
            val path =   when(SessionManager.userIdentifier) {
                      UserIdentifier.AGENT ->
                                 WithdrawalApi.AgentSettlementBillWithdrawApply.value
                       else ->
                                 WithdrawalApi.DriverSettlementBillWithdrawApply.value
                      }
            val data = try {
                val network = BQNetworkManager.createClient()
                // The client is closed once the reply body has been read, also on failure.
                val bqModel : BQResponse<Int> = network.use {
                          network.post(path) {
                                    // 明确设置 Content-Type 为 application/json.
                                    contentType(ContentType.Application.Json)
                                    setBody(body)
                                }.body<BQResponse<Int>>()
                }

                // 检查BQResponse 逻辑
                // Check BQResponse Logic. 检查 BQResponse 业务逻辑.
                val responseCode = bqModel.code
                // Only code 200 counts as success; a missing code is treated as a failure.
                if (responseCode == null || responseCode != 200) {
                    val errorMsg = ResponseMessageMapper.msgMapping(bqModel)
                    // A serialization failure here yields an empty parameters string instead of
                    // hiding the business error.
                    val parmeter = try { when(body){
                          is String -> body
                          else-> JsonHolder.json.encodeToString(body)
                            }
                        }
                    catch (e: Exception) {
                        ""
                    }
                    val requestInfo = RequestInfo(
                        path,
                        parmeter,
                        ResponseMessageMapper.msgMapping(bqModel),
                    )
                    throw BQException(
                        responseCode,
                        errorMsg,
                        requestInfo,
                    )
                }

                bqModel.data
            } catch (e: BQException) {
                // Rethrown as is so the generic handler below does not replace the business error
                // with code 999.
                throw e
            }catch (e: Exception) {

                val parmeter =
                    try {
                        when (body) {

                            is String -> {
                                body
                            }
                            else-> JsonHolder.json.encodeToString(body)

                        }
                    }

                    catch (e: Exception) {

                        ""
                    }


                // Network, reply-decoding and other unexpected errors are all reported as code 999
                // with the original message.
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                            path,
                            parmeter,
                            e.message ?: "",
                        ),
                )

            }

            // data 可能为 null, 需要处理这种情况.
            // data might be null, need to handle this case. 数据可能为空, 需要处理这种情况.
            return if (data == null) {
                // A 200 reply without data still fails; only DEV builds get a descriptive message.
                if (SessionManager.environment == Environment.DEV) {
                    throw BQException(
                        code = 999,
                        message = "数据返回为空，数据解析失败",
                    )
                } else {
                    // Other environments get a BQException with its default values.
                    throw BQException()
                }
            } else {
                data
            }

        }

    }
}
