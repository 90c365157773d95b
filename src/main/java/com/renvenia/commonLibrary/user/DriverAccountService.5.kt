package com.renvenia.commonLibrary.user

import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.serialization.encodeToString
import app.network2.JsonHolder

class DriverAccountService {

    companion object {

        /**
         * Checks the temporary car captain sign for the given transport.
         * Returns the response data on code 200, otherwise throws [BQException];
         * any other failure is reported as [BQException] with code 999.
         */
        @NativeCoroutines
        suspend fun requestCheckTemporaryCarCaptainSign(transportId: String): String? {
            val manager = BQNetworkManager
            val url = UserApi.DriverTransportHDCheck.value + "?transportId=" + transportId
            try {
                val response = manager.createClient().use { client -> client.get(url) }
                val res = response.body<BQResponse<String>>()
                // Only code 200 counts as success; any other code throws.
                if (res.code == 200) {
                    return res.data
                }
                val code = res.code
                val message = msgMapping(res)
                val errorMessage = msgMapping(res)
                val params = try {
                    // The request sends no body, so params records the JSON encoding of null; an
                    // empty string is used if encoding fails.
                    JsonHolder.json.encodeToString<String?>(null)
                } catch (e: Exception) {
                    ""
                }
                throw BQException(code, message, RequestInfo(url, params, errorMessage))
            } catch (e: BQException) {
                // Rethrow as is so the generic handler below does not rewrap a non-200 server
                // error as code 999.
                throw e
            } catch (e: Exception) {
                val message = e.message
                // message may stay null, but errorMessage falls back to an empty string for
                // exceptions without a message.
                val errorMessage = e.message ?: ""
                val params = try {
                    JsonHolder.json.encodeToString<String?>(null)
                } catch (e2: Exception) {
                    ""
                }
                throw BQException(999, message, RequestInfo(url, params, errorMessage))
            }
        }
    }
}
