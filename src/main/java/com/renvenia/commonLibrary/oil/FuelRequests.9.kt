package com.renvenia.commonLibrary.oil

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
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import app.network2.JsonHolder
import app.platform.SessionManager

class FuelRequests {

    companion object {

        // 燃油跳转配置相关接口
        @NativeCoroutines
        suspend fun requestFuelRedirectConfig(): Int {
            val requestUrl = OilApi.FuelRedirectConfig.value
            val data = try {
                // The client is closed once the response has been received; the body is read afterwards.
                val httpResponse = BQNetworkManager.createClient().use { client ->
                    client.get(requestUrl)
                }
                val response = httpResponse.body<BQResponse<Int>>()
                // Only code 200 counts as success, and it is the code inside the response body
                // that is checked, not the HTTP status.
                if (response.code == 200) {
                    response.data
                } else {
                    val code = response.code
                    val message = response.msgMapping()
                    val responseMessage = response.msgMapping()
                    // A failed encoding leaves the request data empty.
                    var requestData = ""
                    try {
                        // A GET sends no body, so a null request model is encoded for the error
                        // record.
                        requestData = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (_: Exception) {
                    }
                    throw BQException(code, message, RequestInfo(requestUrl, requestData, responseMessage))
                }
            } catch (e: BQException) {
                // Rethrown as is, so a non-200 error keeps its server code instead of being
                // rewrapped as 999 below.
                throw e
            } catch (e: Exception) {
                val message = e.message
                val responseMessage = e.message ?: ""
                var requestData = ""
                try {
                    requestData = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (_: Exception) {
                }
                // Network and body-decoding failures end up as code 999; the message may be null,
                // while the response message falls back to "".
                throw BQException(999, message, RequestInfo(requestUrl, requestData, responseMessage))
            }
            // A 200 response with null data still fails: DEV builds get code 999 with a
            // parse-failure message, other environments a default BQException.
            return data ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(999, "数据返回为空，数据解析失败")
            } else {
                BQException()
            }
        }

        @NativeCoroutines
        suspend fun requestFuelSearchHistory(): FuelSearchHistoryModel? {
            val requestUrl = OilApi.FuelSearchHistory.value
            return try {
                // The client is closed once the response has been received; the body is read afterwards.
                val httpResponse = BQNetworkManager.createClient().use { client ->
                    client.get(requestUrl)
                }
                val response = httpResponse.body<BQResponse<FuelSearchHistoryModel>>()
                if (response.code == 200) {
                    // Unlike the redirect config, a 200 response with null data is returned as
                    // null here rather than thrown.
                    response.data
                } else {
                    val code = response.code
                    val message = response.msgMapping()
                    val responseMessage = response.msgMapping()
                    // A failed encoding leaves the request data empty.
                    var requestData = ""
                    try {
                        requestData = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (_: Exception) {
                    }
                    throw BQException(code, message, RequestInfo(requestUrl, requestData, responseMessage))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val responseMessage = e.message ?: ""
                var requestData = ""
                try {
                    requestData = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (_: Exception) {
                }
                // Same 999 wrapping as the redirect config request.
                throw BQException(999, message, RequestInfo(requestUrl, requestData, responseMessage))
            }
        }
    }
}
