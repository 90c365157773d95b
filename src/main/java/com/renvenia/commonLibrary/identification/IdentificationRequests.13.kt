package com.renvenia.commonLibrary.identification

import com.renvenia.common.UserIdentifier
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString
import app.network2.JsonHolder
import app.platform.SessionManager

class IdentificationRequests {
    companion object{

        /**人脸识别 */
        @NativeCoroutines
        suspend fun requestFaceRecognitionNuLoginFailLimitCheck(
            name: String?,
            idCardNo: String?,
            driverPostId: Int?
        ) : Boolean {
            val url = IdentificationApi.FaceRecognitionBaiduNuLoginFailLimitCheck.value
            val requestModel = FaceRecognitionNuLoginFailLimitModel(name, idCardNo, driverPostId)

            val data = try {
                // Each call opens its own client, and the client is closed once the body has been
                // read.
                val response = BQNetworkManager.createClient().use { client ->
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        setBody(requestModel)
                    }.body<BQResponse<Boolean>>()
                }
                // Only code 200 is success; any other code is thrown with the mapped message,
                // which also serves as the detail.
                if (response.code == 200) {
                    response.data
                } else {
                    val code = response.code
                    val message = msgMapping(response)
                    val detail = msgMapping(response)
                    // 请求体序列化失败时仍然抛出业务异常
                    val requestBody = try {
                        JsonHolder.json.encodeToString(requestModel)
                    } catch (e: Exception) {
                        ""
                    }
                    throw BQException(code, message, RequestInfo(url, requestBody, detail))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val detail = e.message ?: ""
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString(requestModel)
                } catch (ignored: Exception) {
                }
                // Any other failure, such as a network or parsing error, becomes code 999, with
                // the exception message as the detail.
                throw BQException(999, e.message, RequestInfo(url, requestBody, detail))
            }

            // A null data field on a 200 response counts as false, not as an error.
            return data == true
        }


        /**查询人脸识别*/
        @NativeCoroutines
        suspend fun requestFaceStatus() : Boolean {

            // Captains query their own status endpoint; every other identifier uses the driver
            // endpoint.
            val baseUrl = when (SessionManager.getUserIdentifier()) {
                UserIdentifier.CAPTAIN -> IdentificationApi.CarCaptainStatusFace
                else -> IdentificationApi.DriverFaceStatus
            }.value

            val data = try {
                // 先关闭客户端，再解析响应体
                val response = BQNetworkManager.createClient().use { client ->
                    client.get(baseUrl)
                }.body<BQResponse<Int>>()
                if (response.code == 200) {
                    response.data
                } else {
                    val code = response.code
                    val message = msgMapping(response)
                    val detail = msgMapping(response)
                    var requestBody = ""
                    try {
                        // A GET sends no body, so the request info records the JSON of null, which
                        // is "null".
                        requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (ignored: Exception) {
                    }
                    throw BQException(code, message, RequestInfo(baseUrl, requestBody, detail))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                val detail = e.message ?: ""
                var requestBody = ""
                try {
                    requestBody = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (ignored: Exception) {
                }
                throw BQException(999, e.message, RequestInfo(baseUrl, requestBody, detail))
            }

            // The status is an Int; only 1 counts as recognised, and null or any other value gives
            // false.
            return data != null && data == 1
        }

    }

}
