package com.renvenia.commonLibrary.user

import com.renvenia.common.Environment
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.utils.io.core.use
import app.network2.JsonHolder
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.platform.SessionManager

class DriverAccountService {
    companion object {
        /** 查询司机提现限额信息 */
        @NativeCoroutines
        suspend fun requestWithdrawLimited(): WithdrawLimited{
            val endpoint: String = UserApi.DriverLimitedAccount.value

            val body: EmptyRequestModel? = null

            try {
                val client=BQNetworkManager.createClient()

                // 请求完成后即关闭客户端，再解析响应
                val response: HttpResponse = client.use {
                    it.get(endpoint)
                }

                val responseModel: BQResponse<WithdrawLimited> = response.body()

                // Only code 200 counts as success; any other value, including null, goes to the
                // error branch.
                if (responseModel.code == 200) {
                    //数据解析失败
                    if(responseModel.data == null){
                        val errorInfo = "数据返回为空，数据解析失败"
                        val errorCode: Int = 999
                        //只有测试环境返回错误码和错误信息
                        throw if (SessionManager.environment == Environment.DEV) BQException(errorCode, errorInfo)
                        else BQException()
                    }

                    return responseModel.data as WithdrawLimited
                } else {
                    val errorCode: Int? = responseModel.code

                    // If encoding the request body fails, an empty string is used so that building
                    // the error report never throws a different exception.
                    val bodyJson = try {
                        JsonHolder.json.encodeToString(body)
                    } catch (encodeError: Exception) {
                        ""
                    }

                    throw BQException(errorCode, msgMapping(responseModel),
                        RequestInfo(
                            endpoint,
                            bodyJson,
                            msgMapping(responseModel),
                        )
                    )
                }
            } catch (e: Exception) {
                // BQExceptions from the empty-data and non-200 branches are rethrown unchanged, so
                // they are not rewrapped with code 999 below.
                if (e is BQException) {
                    throw e as BQException
                } else {
                    val bodyJson = try {
                        JsonHolder.json.encodeToString(body)
                    } catch (encodeError: Exception) {
                        ""
                    }

                    // Network and response-parsing failures end up here and always get code 999,
                    // unlike the empty-data case, where only DEV gets details.
                    throw BQException(999, e.message, //这里不管什么环境
                        RequestInfo(
                            endpoint,
                            bodyJson,
                            e.message ?: "",
                        )
                    )
                }
            }
        }

        /**
         * 保存司机状态信息
         */
        fun saveUserStatus(jsonParams: String){
            // 创建 JSON 实例并配置
            val json = Json {
                // Extra keys in jsonParams are skipped. Malformed JSON still throws, and then
                // SessionManager is left unchanged.
                ignoreUnknownKeys = true
            }
            // 解析 JSON
            val accountRoadInfoVO = json.decodeFromString(ExpressRouteStatusVO.serializer(), jsonParams)

            //设置当前司机的路线状态
            SessionManager.driverAuthenticationData = accountRoadInfoVO
        }
    }
}
