package com.renvenia.commonLibrary.common

import com.renvenia.common.CodeTemplateKey
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.util.reflect.typeInfo
import io.ktor.utils.io.core.use
import app.network2.JsonHolder
import kotlinx.serialization.builtins.nullable

class CommonIntent {

    companion object {

        @NativeCoroutines
        suspend fun requestSendCode(phone: String, templateKey: CodeTemplateKey) {
            val params = SendCodeRequestModel(phone, templateKey.value)
            val url = CommonApi.CaptchaSendCommon.value
            try {
                // The client stays open until the response body has been read
                val resp = BQNetworkManager.createClient().use { client ->
                    val builder = HttpRequestBuilder()
                    builder.url(url)
                    builder.contentType(ContentType.Application.Json)
                    builder.setBody(params)
                    builder.method = HttpMethod.Post
                    HttpStatement(builder, client).execute().call
                        .bodyNullable(typeInfo<BQResponse<String>>()) as BQResponse<String>
                }
                // This checks the code field inside the response body, not the HTTP status. Any
                // other value is turned into a BQException.
                if (resp.code == 200) {
                    return
                }
                // The request parameters are attached to the exception as JSON for diagnostics.
                // Encoding failures fall back to "".
                val paramJsonStr = try {
                    JsonHolder.json.encodeToString(SendCodeRequestModel.serializer(), params)
                } catch (e: Exception) {
                    ""
                }

                throw BQException(
                    resp.code,
                    resp.msgMapping(),
                    RequestInfo(
                        url,
                        paramJsonStr,
                        resp.msgMapping()
                    )
                )
            } catch (e: BQException) {
                // Rethrown as-is so the generic handler below does not rewrap a server-reported
                // error as code 999.
                throw e
            } catch (e: Exception) {
                // If the request parameters cannot be encoded, "" is logged instead, so the
                // original failure is still the one reported.
                val paramJsonStr = try {
                    JsonHolder.json.encodeToString(SendCodeRequestModel.serializer(), params)
                } catch (e2: Exception) {
                    ""
                }

                // Transport, decoding and cast failures all end up here as code 999. A null body
                // fails the cast and lands here too.
                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        url,
                        paramJsonStr,
                        e.message ?: ""
                    )
                )
            }
        }

        /**规定的返回值不可能为空时*/
        @NativeCoroutines
        suspend fun requestWxShow(): Boolean {
            val url = CommonApi.appCommonShowWx.value
            val data = try {
                // Only the request runs while the client is open; the body is read afterwards
                val response = BQNetworkManager.createClient().use { client ->
                    val builder = HttpRequestBuilder()
                    builder.url(url)
                    builder.method = HttpMethod.Get
                    HttpStatement(builder, client).execute()
                }
                val resp = response.call
                    .bodyNullable(typeInfo<BQResponse<Boolean>>()) as BQResponse<Boolean>
                if (resp.code == 200) {
                    resp.data
                } else {
                    val paramJsonStr = try {
                        // This request has no body, so the logged parameters are the encoding of a
                        // null EmptyRequestModel.
                        JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                    } catch (e: Exception) {
                        ""
                    }

                    throw BQException(
                        resp.code,
                        resp.msgMapping(),
                        RequestInfo(
                            url,
                            paramJsonStr,
                            resp.msgMapping()
                        )
                    )
                }
            } catch (e: BQException) {
                // Rethrown unchanged so a non-200 code is not masked as 999 by the handler below.
                throw e
            } catch (e: Exception) {
                val paramJsonStr = try {
                    JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
                } catch (e2: Exception) {
                    ""
                }

                throw BQException(
                    999,
                    e.message,
                    RequestInfo(
                        url,
                        paramJsonStr,
                        e.message ?: ""
                    )
                )
            }
            // A 200 response whose data is null still fails, with a default BQException, so
            // callers always get a non-null Boolean.
            return data ?: throw BQException()
        }
    }

}
