/*
 * Wraps two traffic endpoints as suspend calls exposed to native callers: one GETs freight detail
 * for a company, the other POSTs a traffic error report. Each call builds a fresh client from
 * BQNetworkManager, closes it through use, and reads the reply as a BQResponse envelope. Any
 * envelope code other than 200 becomes a BQException carrying that code, the mapped message and
 * the serialized request. Any other exception is rewrapped as a BQException with code 999, so
 * callers only ever see BQException.
 */
package com.renvenia.commonLibrary.traffic

import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.core.use
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import app.network2.JsonHolder

class TrafficRequests {
    companion object {
        /// [enterpriseName] 公司名称
        @NativeCoroutines
        suspend fun requestNetworkFreightDetail(enterpriseName: String): TrafficSubjectModel? {
            val model = TrafficRequestModel(enterpriseName)

            val urlStr = TrafficApi.NetworkFreightDetail.value

            val result = try {
                val response = BQNetworkManager.createClient().use { client ->
                    val response = client.get {
                        url(urlStr)

                        // The model is serialized to a JSON object so that each of its fields
                        // becomes one query parameter.
                        val jsonElement = JsonHolder.json.parseToJsonElement(JsonHolder.json.encodeToString(TrafficRequestModel.serializer(), model))
                        jsonElement.jsonObject.entries.forEach {
                            // Null fields are left off the query entirely rather than sent as
                            // empty values.
                            if (it.value is JsonNull) {
                                // 空值不加用于请求
                            } else if ((it.value as? JsonPrimitive)?.isString == true) {
                                // String values use content so they go out unquoted, e.g. a name
                                // Acme is sent as Acme, not as "Acme" with quotes.
                                parameter(it.key, (it.value as JsonPrimitive).content)
                            } else {
                                // Numbers, booleans and nested values are sent as their JSON text,
                                // e.g. 12 or true.
                                parameter(it.key, it.value.toString())
                            }
                        }
                    }

                    response
                }.body<BQResponse<TrafficSubjectModel>>()

                // HTTP can succeed while the envelope reports failure; only envelope code 200
                // counts as success.
                if (response.code != 200) {
                    var requestInfo = ""
                    try {
                        // A serialization failure here is ignored and leaves requestInfo empty, so
                        // the real server error is still thrown.
                        requestInfo = JsonHolder.json.encodeToString(TrafficRequestModel.serializer().nullable, model)
                    } catch (e: Exception) {
                    }

                    throw BQException(
                        response.code,
                        response.msgMapping(),
                        RequestInfo(urlStr, requestInfo, response.msgMapping())
                    )
                }

                response.data
            } catch (e: BQException) {
                // Rethrown as is, so the catch below does not rewrap it with code 999.
                throw e
            } catch (e: Exception) {
                var requestInfo = ""
                try {
                    requestInfo = JsonHolder.json.encodeToString(TrafficRequestModel.serializer().nullable, model)
                } catch (e: Exception) {
                }
                // Network, decoding and other failures all map to code 999 with the original
                // message.
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(urlStr, requestInfo, e.message ?: "")
                )
            }

            // 将请求的企业名称写入结果
            result?.invoiceEnterpriseName = enterpriseName
            // Can be null when the envelope carries no data; the requested name is only set on a
            // non-null result.
            return result
        }

        /// 上报交通报错信息
        @NativeCoroutines
        suspend fun requestUploadTrafficErrorDetail(model: RequestTrafficErrorModel) {
            val urlStr = TrafficApi.DriverBehaviorSave.value

            try {
                val response = BQNetworkManager.createClient().use { client ->
                    val response = client.post {
                        url(urlStr)
                        contentType(ContentType.Application.Json)
                        // The model is written as a JSON body; the BQResponse<Int> reply is only
                        // checked for its code, and its data is dropped.
                        setBody(model)
                    }.body<BQResponse<Int>>()

                    response
                }

                if (response.code != 200) {
                    var requestInfo = ""
                    try {
                        // As in the freight request, encoding errors are swallowed so the server's
                        // code and message still reach the caller.
                        requestInfo = JsonHolder.json.encodeToString(RequestTrafficErrorModel.serializer().nullable, model)
                    } catch (e: Exception) {

                    }

                    throw BQException(
                        response.code,
                        response.msgMapping(),
                        RequestInfo(urlStr, requestInfo, response.msgMapping())
                    )
                }
            } catch (e: BQException) {
                throw e
            } catch (e: Exception) {
                var requestInfo = ""
                try {
                    requestInfo = JsonHolder.json.encodeToString(RequestTrafficErrorModel.serializer().nullable, model)
                } catch (e: Exception) {
                }

                // Any non-BQException failure is reported as code 999.
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(urlStr, requestInfo, e.message ?: "")
                )
            }

            return
        }
    }
}
