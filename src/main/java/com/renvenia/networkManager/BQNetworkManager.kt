package com.renvenia.networkManager

import app.network2.JsonHolder
import app.platform.SessionManager
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.plugin
import io.ktor.client.plugins.timeout
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.defaultForFilePath
import io.ktor.serialization.kotlinx.json.json
import io.ktor.utils.io.core.use

/**
 * Makes the Ktor clients of the data layer. A client sends relative paths (the XxxApi values) to
 * the base URL of SessionManager.environment, decodes JSON with JsonHolder.json and carries the
 * stored session's Authorization and R-Authorization headers.
 */
object BQNetworkManager {
    fun createClient(): HttpClient {
        val client = HttpClient(OkHttp) {
            expectSuccess = false
            install(ContentNegotiation) { json(JsonHolder.json) }
            install(HttpTimeout) {
                requestTimeoutMillis = 30_000
                connectTimeoutMillis = 15_000
                socketTimeoutMillis = 30_000
            }
            defaultRequest { url(ApiEndpoints.baseUrl(SessionManager.environment) + "/") }
        }
        client.plugin(HttpSend).intercept(RequestAuthHeaderInterceptor())
        return client
    }

    /** For downloads by full URL: no base URL, no JSON, no session headers. */
    fun createDownClient(): HttpClient = HttpClient(OkHttp) {
        install(HttpTimeout)
    }

    fun appendCommonHeaders(headers: HeadersBuilder, url: String) {
        TenantHeaders(url).invoke(headers)
    }

    fun getMimeType(path: String): String = ContentType.defaultForFilePath(path).toString()

    /** Sends [requestBody] (none when null) as JSON and returns the envelope's data on code 200. */
    suspend inline fun <reified T : Any, reified B> genericRequest(
        requestUrl: String,
        method: HttpMethod,
        requestBody: B?,
    ): T? {
        val bodyJson = if (requestBody == null) "" else encode(requestBody)
        return envelope(requestUrl, bodyJson) {
            createClient().use { client ->
                client.request(requestUrl) {
                    this.method = method
                    if (requestBody != null) {
                        contentType(ContentType.Application.Json)
                        setBody(requestBody)
                    }
                }.body<BQResponse<T>>()
            }
        }
    }

    /** Posts [bytes] as the multipart part "file" named [fileName]; returns the envelope's data. */
    suspend inline fun <reified T : Any> safeUploadImage(url: String, bytes: ByteArray, fileName: String): T? =
        envelope(url, fileName) {
            createClient().use { client ->
                client.submitFormWithBinaryData(url, formData { ImageFormDataBuilder(bytes, emptyMap(), fileName)(this) }) {
                    headers { appendCommonHeaders(this, url) }
                    timeout(TwoMinuteTimeoutConfigurer)
                }.body<BQResponse<T>>()
            }
        }

    @PublishedApi
    internal inline fun <reified B> encode(body: B): String =
        try { JsonHolder.json.encodeToString(body) } catch (e: Exception) { "" }

    /** Code 200 gives data; another code a BQException with the mapped message; any other failure code 999. */
    @PublishedApi
    internal suspend fun <T : Any> envelope(url: String, body: String, call: suspend () -> BQResponse<T>): T? {
        val response = try {
            call()
        } catch (e: Exception) {
            throw BQException(999, e.message, RequestInfo(url, body, e.message ?: ""))
        }
        if (response.code != 200) {
            throw BQException(response.code, response.msgMapping(), RequestInfo(url, body, response.msgMapping()))
        }
        return response.data
    }
}
