package com.renvenia.commonLibrary.common

import com.renvenia.common.Environment
import com.renvenia.commonLibrary.kefu.CustomServicePhoneModel
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import app.platform.SessionManager
import app.network2.JsonHolder

class CommonIntent {

    companion object {
        /// 针对进入app上报首次打开的
        @NativeCoroutines
        suspend fun requestGetUserFirstOpenUploadOAId() {
            val urlString = CommonApi.GetUserFirstOpenUploadOAId.getValue()
            val data = try {
                // the client is closed before the body is read
                val httpResponse = BQNetworkManager.createClient().use { client ->
                    client.request {
                        url(urlString)
                        method = HttpMethod.Get
                    }
                }
                val response = httpResponse.call.body<BQResponse<CustomServicePhoneModel>>()
                // Only a body code of 200 counts as success; any other code becomes a BQException
                // carrying that code and the mapped message.
                if (response.code != 200) {
                    val code = response.code
                    val message = response.msgMapping()
                    val requestMsg = response.msgMapping()
                    var requestBody = ""
                    try {
                        // The request sends no body, so null is encoded to fill RequestInfo; if
                        // encoding fails the body stays "".
                        requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                        // the body stays empty when it can't be encoded
                    }
                    throw BQException(code, message, RequestInfo(urlString, requestBody, requestMsg))
                }
                response.data
            } catch (e: BQException) {
                // Rethrown as is so the generic catch below does not rewrap a server error as code
                // 999.
                throw e
            } catch (e: Exception) {
                val message = e.message
                val requestMsg = e.message ?: ""
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (encodeError: Exception) {
                    // the body stays empty when it can't be encoded
                }
                // Network, timeout and parsing failures all map to code 999, with the exception
                // message as both message and request message.
                throw BQException(999, message, RequestInfo(urlString, requestBody, requestMsg))
            }
            // The data is only checked for null and never returned, so a null payload still fails
            // the call.
            if (data == null) {
                // Only DEV gets the descriptive message; other environments throw a default
                // BQException.
                throw if (SessionManager.environment == Environment.DEV) {
                    BQException(999, "数据返回为空，数据解析失败")
                } else {
                    BQException()
                }
            }
        }

        @NativeCoroutines
        suspend fun requestGrayscaleUpgrade(): GrayscaleUpgradeModel {
            val urlString = CommonApi.GrayscaleUpgrade.getValue()
            val data = try {
                // the body is read before the client is closed
                val response = BQNetworkManager.createClient().use { client ->
                    client.request {
                        url(urlString)
                        contentType(ContentType.Application.Json)
                        method = HttpMethod.Post
                    }.call.body<BQResponse<GrayscaleUpgradeModel>>()
                }
                if (response.code != 200) {
                    val code = response.code
                    val message = response.msgMapping()
                    val requestMsg = response.msgMapping()
                    var requestBody = ""
                    try {
                        requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                        // the body stays empty when it can't be encoded
                    }
                    throw BQException(code, message, RequestInfo(urlString, requestBody, requestMsg))
                }
                response.data
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val message = e.message
                val requestMsg = e.message ?: ""
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (encodeError: Exception) {
                    // the body stays empty when it can't be encoded
                }
                throw BQException(999, message, RequestInfo(urlString, requestBody, requestMsg))
            }
            // A successful code with null data still throws, so callers never get null.
            return data ?: throw BQException()
        }

        /**
         * Plain concatenation with no separator added: a base ending in "/" plus "logo.png" gives
         * the base followed directly by "logo.png".
         */
        fun requestImgUrl(imgName: String): String = CommonApi.AppImgUrlJoint.getValue() + imgName

    }
}
