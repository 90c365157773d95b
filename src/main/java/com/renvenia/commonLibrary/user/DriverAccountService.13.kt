package com.renvenia.commonLibrary.user

import com.renvenia.commonLibrary.login.ForgetPayPasswordModel
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.ResponseMessageMapper
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import app.network2.JsonHolder
import app.platform.SessionManager

class DriverAccountService {
    companion object {
        @NativeCoroutines
        suspend fun requestUserNameAndPhone(): Pair<String?, String?> {
            // Stays empty if something fails before the URL is built.
            var url = "" // 在 try 外部声明，以便在 catch 中使用
            try {
                // 1. 获取本地存储的 ID
                val driverId = SessionManager.uid
                // 2. 检查 ID 是否存在
                if (driverId.isNullOrEmpty()) {
                    // Thrown with code 9999 and no RequestInfo, and the BQException catch below
                    // passes it on unchanged rather than wrapping it as 999.
                    throw BQException(
                        9999,
                        "未获得登录信息"
                    )
                }

                url = UserApi.DriverJoint.value + driverId // 赋值

                // 请求完成后关闭客户端，再读取响应体
                val httpResponse = BQNetworkManager.createClient().use { client ->
                    client.get(url)
                }

                val response: BQResponse<ForgetPayPasswordModel> = httpResponse.body()

                // Any code other than 200 is a failure, even if data is present.
                if (response.code != 200) { // 假设 200 是自定义成功码
                    val code = response.code
                    val message = ResponseMessageMapper.msgMapping(response)
                    val requestMessage = ResponseMessageMapper.msgMapping(response)
                    // 请求体为 null，序列化失败时使用空字符串
                    var requestBody = ""
                    try {
                        // Encoding a null value gives the JSON text "null", so requestBody is
                        // empty only if encoding throws.
                        requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                    }
                    throw BQException(
                        code,
                        message,
                        RequestInfo(
                            url,
                            requestBody,
                            requestMessage
                        )
                    )
                }

                // A 200 response without data still succeeds, returning Pair(null, null).
                val driverName = response.data?.driverName
                val phone = response.data?.phone
                // 检查成功，返回数据
                return Pair(driverName, phone)
            } catch (e: BQException) {
                // 捕获已抛出的自定义异常，直接向上传递
                throw e
            } catch (e: Exception) {
                // 捕获网络或其他异常
                val message = e.message
                val requestMessage = e.message ?: ""
                // 请求体为 null，序列化失败时使用空字符串
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                }
                // Code 999 marks transport, decoding or other non-BQException failures, apart from
                // the server's own codes and the 9999 login case.
                throw BQException(
                    999,
                    message,
                    RequestInfo(
                        url,
                        requestBody,
                        requestMessage
                    )
                )
            }
        }
    }
}
