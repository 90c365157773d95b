package com.renvenia.commonLibrary.common

import com.renvenia.common.Environment
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.util.date.getTimeMillis
import io.ktor.utils.io.core.use
import kotlinx.serialization.builtins.nullable
import app.platform.SessionManager
import app.network2.AppPreferences
import app.network2.JsonHolder

class CommonIntent {
    companion object {

        /**
         * 收款方核验申诉
         */
        @NativeCoroutines
        suspend fun requestPayeeCheckAppeal(businessId: String, appealType: Int, reason: Int) {
            val model = PayeeCheckAppealRequestModel(businessId, appealType, reason)
            val url = CommonApi.PayeeCheckAppeal.value

            var requestString = ""
            try {
                val client = BQNetworkManager.createClient()
                // The client is closed once the response body has been read, also on failure
                val res = client.use {
                    val response = client.request(url) {
                        contentType(ContentType.Application.Json)
                        setBody(model)
                        method = HttpMethod.Post
                    }
                    response.call.body<BQResponse<EmptyModel?>>()
                }
                // Only 200 is success. The appeal returns no data, so nothing is read from res
                // here.
                if (res.code == 200) {
                } else {
                    // The request body is serialized only on failure, for RequestInfo. A
                    // serialization error yields an empty string so the server's code is still
                    // reported.
                    requestString = try {
                        JsonHolder.json.encodeToString(PayeeCheckAppealRequestModel.serializer().nullable, model)
                    } catch (ignored: Exception) {
                        ""
                    }
                    throw BQException(res.code, res.msgMapping(), RequestInfo(url, requestString, res.msgMapping()))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                try {
                    requestString = JsonHolder.json.encodeToString(PayeeCheckAppealRequestModel.serializer().nullable, model)
                } catch (ignored: Exception) {
                }
                throw BQException(999, e.message, RequestInfo(url, requestString, e.message ?: ""))
            }
        }

        /**
         * 请求图片验证码
         */
        @NativeCoroutines
        suspend fun requestPictureCaptcha(): CaptchaModel? {
            // The timestamp is taken when the model is built, so each call sends a fresh one.
            val model = CaptchaStatusRequestModel("blockPuzzle", AppPreferences.uuid, getTimeMillis())
            println("===========================>" + getTimeMillis())
            val url = CommonApi.CaptchaGet.value

            var requestString = ""
            try {
                val client = BQNetworkManager.createClient()
                // The client is closed once the response body has been read, also on failure
                val res = client.use {
                    val response = client.request(url) {
                        contentType(ContentType.Application.Json)
                        setBody(model)
                        method = HttpMethod.Post
                    }
                    response.call.body<BQResponse<CaptchaStatusModel?>>()
                }
                if (res.code == 200) {
                    val data = res.data
                    val deDatail = data?.repData
                    if (deDatail == null) {
                        // A 200 without repData still counts as failure. Only DEV gets a
                        // descriptive message; other environments throw a default BQException.
                        throw (if (SessionManager.environment == Environment.DEV) BQException(999, "数据返回为空，数据解析失败") else BQException())
                    }
                    return deDatail
                } else {
                    requestString = try {
                        JsonHolder.json.encodeToString(CaptchaStatusRequestModel.serializer().nullable, model)
                    } catch (ignored: Exception) {
                        ""
                    }
                    throw BQException(res.code, res.msgMapping(), RequestInfo(url, requestString, res.msgMapping()))
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                try {
                    requestString = JsonHolder.json.encodeToString(CaptchaStatusRequestModel.serializer().nullable, model)
                } catch (ignored: Exception) {
                }
                throw BQException(999, e.message, RequestInfo(url, requestString, e.message ?: ""))
            }
        }
    }
}
