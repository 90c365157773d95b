package com.renvenia.commonLibrary.user

import com.renvenia.common.Environment
import com.renvenia.common.UserIdentifier
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import app.network2.JsonHolder
import app.platform.SessionManager

class DriverAccountService {
    companion object {
        // Fetches the HD check-sign agreement for the current user identity.
        @NativeCoroutines
        suspend fun requestHDCheckSignAgreement(): CheckHDSignModel {
            // Used as an expression, this when must cover every UserIdentifier, so adding an
            // identity needs its own URL here.
            val url = when (SessionManager.userIdentifier) {
                UserIdentifier.DRIVER -> UserApi.DriverHDCheck.value
                UserIdentifier.CAPTAIN -> UserApi.CarCaptainAgreementSign.value
                UserIdentifier.AGENT -> UserApi.AgentAgreementSign.value
            }
            val data = try {
                // The client is closed once the response has been received, before the body is read.
                val response = BQNetworkManager.createClient().use { it.get(url) }
                val result = response.body<BQResponse<CheckHDSignModel>>()
                // Only code 200 counts as success.
                if (result.code == 200) {
                    result.data
                } else {
                    val code = result.code
                    val message = result.msgMapping()
                    val requestMessage = result.msgMapping()
                    var params = ""
                    try {
                        params = JsonHolder.json.encodeToString<String?>(null)
                    } catch (_: Exception) {
                    }
                    throw BQException(code, message, RequestInfo(url, params, requestMessage))
                }
            } catch (e: BQException) {
                // Rethrown as is, so a non-200 server code reaches the caller unchanged instead of
                // being rewrapped as 999 by the general catch below.
                throw e
            } catch (e: Exception) {
                // Network, decoding and other failures become code 999, carrying the exception
                // message as both message and request message.
                var params = ""
                try {
                    params = JsonHolder.json.encodeToString<String?>(null)
                } catch (_: Exception) {
                }
                throw BQException(999, e.message, RequestInfo(url, params, e.message ?: ""))
            }
            // A successful response with null data still fails: DEV builds get a descriptive 999
            // error, other environments a default BQException.
            return data ?: throw if (SessionManager.environment == Environment.DEV) {
                BQException(999, "\u6570\u636e\u8fd4\u56de\u4e3a\u7a7a\uff0c\u6570\u636e\u89e3\u6790\u5931\u8d25")
            } else {
                BQException()
            }
        }
    }
}
