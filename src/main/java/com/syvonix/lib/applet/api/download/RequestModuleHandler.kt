/*
 * Runs HTTP requests for applets: a request either goes to a configured delegate handler or, after
 * a domain check, becomes an OkHttp call built from the JSON parameters. request() merges headers,
 * builds the body and derives a per-call client from the lazy base client, adjusting timeout,
 * socket factory, cookie interceptor, chunk callback and timing listener. The call then runs
 * synchronously or is enqueued with a RequestCallback, and results reach sendResponse, which posts
 * bridge events and callbacks through the main-thread handler. The requests map links task ids to
 * live calls so that cancelRequest and cancelAllRequests can cancel them.
 */
package com.syvonix.lib.applet.api.download

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.api.illegalDomain
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import okhttp3.Call
import okhttp3.ConnectionPool
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.ignoreCertAuth
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.sdk.api.DelegateResult
import com.syvonix.lib.applet.sdk.api.IAppletNetWorkRequestHandler
import com.syvonix.lib.applet.sdk.api.NetWorkAPI
import com.syvonix.lib.applet.stetho.StethoInterceptor
import com.syvonix.lib.applet.utils.ChunkListener
import com.syvonix.lib.applet.utils.HeaderParser
import com.syvonix.lib.applet.utils.applyNetworkConfig
import com.syvonix.lib.applet.utils.containsHeader
import com.syvonix.lib.applet.utils.referer
import com.syvonix.lib.applet.utils.setChunkedCallback
import java.io.IOException
import java.nio.charset.Charset
import java.util.Arrays
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.net.SocketFactory
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class RequestModuleHandler(internal val host: Host) {

    companion object {
        /**
         * Only the Android release, brand and model are filled in from Build; the rest is fixed
         * text. This value is only the default, because request() puts config and per-request
         * headers into the same map afterwards.
         */
        fun getUserAgent(): String {
            return "Mozilla/5.0 (Linux; Android ${Build.VERSION.RELEASE}; ${Build.BRAND} ${Build.MODEL}) AppleWebKit/537.36 (KHTML, like Gecko) Mobile/15A372 Chrome/67.0.3396.99 Safari/537.36"
        }
    }

    /**
     * Built once, on first use, from the host context's shared client. The 60000 ms timeouts here
     * must match the default that createClient checks for; otherwise a request with the default
     * timeout would get a different client.
     */
    private val okHttpClient: OkHttpClient by lazy {
        val config = host.getFinAppConfig()

        host.finContext.okHttpUtil.getOkHttpClient()
            .newBuilder()
            .connectTimeout(60000, TimeUnit.MILLISECONDS)
            .readTimeout(60000, TimeUnit.MILLISECONDS)
            .writeTimeout(60000, TimeUnit.MILLISECONDS)
            .addInterceptor(
                StethoInterceptor()
            )
            .let {
                it.applyNetworkConfig(config, NetWorkAPI.Request)
            }
            .apply {
                // Certificate checks are relaxed only when the app config sets
                // isIgnoreWebviewCertAuth.
                if (config.isIgnoreWebviewCertAuth) {
                    ignoreCertAuth()
                }
            }
            .build()
    }
    /**
     * Responses and header events are posted here, so they reach the callback and the bridge on
     * the main thread whatever thread the call finished on.
     */
    internal val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Keyed by the task id, or by a random UUID when the caller gave none. A concurrent map lets
     * the request, callback and cancel paths touch it from different threads.
     */
    internal val requests = ConcurrentHashMap<String, Call>()

    /**
     * With a non-null factory the call runs synchronously on the calling thread; without one it is
     * enqueued. Any exception thrown while building the request ends in callback.onFail().
     */
    @Suppress("NAME_SHADOWING")
    fun request(
        event: String,
        param: JSONObject,
        callback: ICallback,
        factory: SocketFactory? = null
    ) {
        try {
            val config = host.getFinAppConfig()
            val appInfo = host.getFinAppInfo()

            // Decoded before the delegate check, so a delegate also sees the binary payload, as
            // UTF-8 text under arrayBufferData.
            val buffer = decodeNativeBuffers(param.optJSONArray("__nativeBuffers__"))
            val requestHandler = getRequestHandler(event, config)
            if (requestHandler != null) {
                if (buffer != null) {
                    param.put("arrayBufferData", String(buffer, Charsets.UTF_8))
                }
                delegateRequest(requestHandler, appInfo, param, callback)
                return
            }

            val url = param.optString("url")
            val domainChecker = host.finContext.domainChecker
            // Without a domain checker no URL can be validated, so the request fails before any
            // network work.
            if (domainChecker == null) {
                callback.onFail()
                return
            }
            val checkResult = domainChecker.checkRequest(url)
            if (!checkResult.isLegal()) {
                callback.illegalDomain(event, checkResult)
                return
            }

            val headers = param.optJSONObject("header")
            val data = param.optString("data")
            val responseType = param.optString("responseType")

            // Later putAll calls replace earlier keys, so the order sets precedence: per-request
            // headers beat config headers, which beat the default User-Agent. For example, a
            // User-Agent in the request's header object wins.
            val headerMap = mutableMapOf("User-Agent" to getUserAgent())
            headerMap.putAll(config.header ?: emptyMap())
            headerMap.putAll(HeaderParser.splitHeaders(headers))

            val referer = appInfo.referer
            // Referer comes from the app info only as a fallback, when no Referer was given and
            // the app's value is non-empty.
            if (!headerMap.containsHeader("Referer") && referer.isNotEmpty()) {
                headerMap["Referer"] = referer
            }
            val requestHeaders = headerMap.toHeaders()

            val builder = Request.Builder().headers(requestHeaders)
            val method = param.optString("method")
            val taskId = param.optString("taskId")
            // optLong gives 0 when timeout is missing, and createClient treats 0 as "use the base
            // client".
            val timeout = param.optLong("timeout")
            val enableChunked = param.optBoolean("enableChunked")
            // Profiling is on unless the caller sets it to false explicitly.
            val enableProfile = param.optBoolean("enableProfile", true)

            var timingEL = if (enableProfile) {
                TimingEventListener()
            } else {
                null
            }

            // The comparison with "GET" is case-sensitive. An empty method also means GET, and any
            // data or buffer is ignored.
            if (TextUtils.isEmpty(method) || "GET" == method) {
                builder.url(url).get()
            } else {
                var mediaType: MediaType? = null
                // The content-type key is matched case-insensitively. With a header object but no
                // content-type the result is application/json; with no header object it is null,
                // so the body gets no media type and is encoded as UTF-8.
                val contentType = headers?.let { h -> h.keys().asSequence().firstOrNull { it.equals("content-type", true) }?.let { h.optString(it) } ?: "application/json" }
                var charset: Charset? = null
                if (!contentType.isNullOrEmpty()) {
                    mediaType = contentType.toMediaTypeOrNull()
                    charset = mediaType?.charset()
                }

                // Text data uses the charset named in the content type, e.g. "text/plain;
                // charset=ISO-8859-1", or UTF-8 otherwise. A native buffer is sent as raw bytes
                // with no media type.
                val body = if (buffer == null) {
                    data.toByteArray(charset ?: Charsets.UTF_8).toRequestBody(mediaType)
                } else {
                    buffer.toRequestBody(null)
                }

                builder.url(url).let {
                    // HEAD is matched case-insensitively and sends no body.
                    if (method.equals("head", true)) {
                        it.head()
                    } else {
                        it.method(method, body)
                    }
                }
            }

            val request = builder.build()
            var client = createClient(timeout)

            // A builder is only created when some per-call change is needed, so plain requests
            // reuse the client returned by createClient.
            var clientBuilder: OkHttpClient.Builder? = null
            if (factory != null) {
                clientBuilder = client.newBuilder().apply {
                    socketFactory(factory)
                }
            }

            // Sets the Cookie header again on every request sent through the client
            if (!requestHeaders.get("Cookie").isNullOrEmpty()) {
                clientBuilder = (clientBuilder ?: client.newBuilder()).apply {
                    addInterceptor(object : Interceptor {
                        override fun intercept(chain: Interceptor.Chain): Response {
                            val newRequestBuilder =
                                chain.request()
                                    .newBuilder()
                                    .header(
                                        "Cookie",
                                        requestHeaders.get("Cookie")!!
                                    )
                            return chain.proceed(newRequestBuilder.build())
                        }
                    })
                }
            }

            // Chunks are reported under the caller's taskId, not requestTaskId, so with no taskId
            // the chunk events carry an empty id.
            if (enableChunked) {
                clientBuilder = (clientBuilder ?: client.newBuilder()).apply {
                    setChunkedCallback(listener = object : ChunkListener {
                        override fun onChunkReceived(data: ByteArray?, total: Long, completed: Boolean) {
                            sendTaskChunk(taskId, data, completed)
                        }
                    })
                }
            }

            // Profiled calls get their own connection pool, with at most 1 idle connection kept
            // for 5 minutes, instead of the base client's pool.
            if (enableProfile) {
                timingEL?.let {
                    clientBuilder = (clientBuilder ?: client.newBuilder()).eventListener(it)
                        .connectionPool(ConnectionPool(1, 5, TimeUnit.MINUTES))
                }
            }
            clientBuilder?.build()?.let { client = it }

            val call = client.newCall(request)

            // An empty taskId still gets a unique map key, so the call is tracked for
            // cancelAllRequests.
            val requestTaskId = if (taskId.isNullOrEmpty()) {
                UUID.randomUUID().toString()
            } else {
                taskId
            }
            requests[requestTaskId] = call

            val c = RequestCallback(
                this,
                callback,
                event,
                requestTaskId,
                enableProfile,
                timingEL,
                responseType,
                taskId,
                enableChunked
            )
            // The synchronous path routes results and IOExceptions through the same
            // RequestCallback methods that the async path uses.
            if (factory != null) {
                try {
                    val response = call.execute()
                    c.onResponse(call, response)
                } catch (e: IOException) {
                    c.onFailure(call, e)
                }
            } else {
                call.enqueue(c)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            callback.onFail()
        }
    }

    /**
     * Only the first array element counts, and only if its key is "data" and its base64 is not
     * blank; every other shape yields null, meaning the string data field is used.
     */
    private fun decodeNativeBuffers(array: JSONArray?): ByteArray? {
        if (array != null && array.length() > 0) {
            val item = array.optJSONObject(0)
            if (item != null) {
                val key = item.optString("key")
                val base64 = item.optString("base64")
                if (key == "data") {
                    if (!base64.isBlank()) {
                        return Base64.decode(base64, Base64.NO_WRAP)
                    }
                }
            }
        }
        return null
    }

    /**
     * Delegation applies only to the "request" event, and only when the loaded handler declares
     * the Request API delegated; otherwise null sends the request down the built-in OkHttp path.
     */
    fun getRequestHandler(event: String, config: FinAppConfig): IAppletNetWorkRequestHandler? {
        val requestHandler =
            HandlerLoader.load(config.netWorkRequestHandlerClass)
        if (event == "request" && requestHandler != null
            && requestHandler.isAPIDelegated(IAppletNetWorkRequestHandler.DelegateNetWorkAPI.Request)) {
            return requestHandler
        }
        return null
    }

    /**
     * A failed delegate result reports its reason, or an empty string. A successful one goes
     * through sendResponse like a network response, with the data encoded as UTF-8 and no profile.
     */
    private fun delegateRequest(
        requestHandler: IAppletNetWorkRequestHandler,
        appInfo: FinAppInfo,
        obj: JSONObject,
        callback: ICallback
    ) {
        val responseType = obj.optString("responseType")
        val taskId = obj.optString("taskId")
        val enableChunked = obj.optBoolean("enableChunked")

        requestHandler.getRequestResult(
            appInfo,
            obj,
            object : IAppletNetWorkRequestHandler.ResultDispatchCallback {
                override fun dispatchResult(
                    result: DelegateResult,
                    statusCode: Int,
                    data: String?,
                    headers: Map<String, List<String>>?,
                    reason: String?
                ) {
                    if (result != DelegateResult.SUCCESS) {
                        callback.fail(reason ?: "")
                    } else {
                        sendResponse(
                            statusCode,
                            data?.toByteArray(Charsets.UTF_8),
                            headers ?: emptyMap(),
                            responseType,
                            null,
                            taskId,
                            enableChunked,
                            callback
                        )
                    }
                }
            },
            object : IAppletNetWorkRequestHandler.ChunkedDispatchCallback {
                override fun dispatchChunked(data: ByteArray?, completed: Boolean) {
                    sendTaskChunk(taskId, data, completed)
                }
            })
    }

    /**
     * Data is attached only to chunks that are not final, so any bytes passed with completed=true
     * are dropped and only isLastChunk is sent. Bytes become signed decimal text, e.g. 0x01, 0xFF
     * becomes "[1, -1]".
     */
    private fun sendTaskChunk(taskId: String, data: ByteArray?, completed: Boolean) {
        val chunk = JSONObject().put("taskId", taskId)
        if (data != null && !completed) {
            chunk.put("data", Arrays.toString(data))
        }
        if (completed) {
            chunk.put("isLastChunk", true)
        }
        // Sent directly rather than through the handler, so it runs on whatever thread delivered
        // the chunk.
        host.sendToServiceJSBridge("onTaskChunkReceived", chunk.toString(), 0, null)
    }

    internal fun sendResponse(
        statusCode: Int,
        data: ByteArray?,
        headers: Map<String, List<String>>,
        responseType: String?,
        profile: Map<String, Any>?,
        taskId: String?,
        enableChunked: Boolean,
        callback: ICallback
    ) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("statusCode", statusCode)

            val dataStr = if (data != null) {
                // Bodies larger than 6 MB are only delivered through chunks
                val lengthMB = data.size / 1024.0 / 1024.0
                if (lengthMB > 6 && !enableChunked) {
                    FLog.d("RequestModuleHandler", "request data size : ${lengthMB} mb")
                    // This failure is reported on the calling thread, not posted through the
                    // handler.
                    callback.fail("The data is too large, please enable chunked download. set enableChunked = true and receive data on 'onChunkReceived' callback")
                    return
                }

                // With chunking the body was already delivered through chunk events, so the final
                // response carries empty data.
                if (enableChunked) {
                    ""
                } else {
                    // An arraybuffer response is sent as a decimal byte list that the JS side must
                    // parse; anything else is decoded as UTF-8 text.
                    if (responseType == "arraybuffer") {
                        Arrays.toString(data)
                    } else {
                        String(data, Charsets.UTF_8)
                    }
                }
            } else {
                ""
            }
            FLog.d("RequestModuleHandler", "request data length : ${dataStr.length}")
            jsonObject.put("data", dataStr)
            profile?.let {
                jsonObject.put("profile", JSONObject(profile))
            }

            val (cookies, header) = HeaderConverter.splitHeaders(headers)

            // The handler runs posts in order, so this header event reaches the bridge before the
            // ResponseDispatch posted below.
            handler.post {
                host.sendToServiceJSBridge(
                    "onTaskHeadersReceived",
                    JSONObject()
                        .put("statusCode", statusCode)
                        .put("taskId", taskId)
                        .put("header", header)
                        .put("cookies", cookies)
                        .toString(),
                    0,
                    null
                )
            }

            jsonObject.put("cookies", cookies)
            jsonObject.put("header", header)

            handler.post(ResponseDispatch(callback, jsonObject))
        } catch (e: JSONException) {
            // JSON failures also go to the caller on the main thread, through
            // ResponseErrorDispatch.
            handler.post(ResponseErrorDispatch(e, callback))
        }
    }

    /**
     * Example: 0, a negative value or 60000 returns the shared base client; 30000 builds a copy
     * with 30-second connect, read and write timeouts.
     */
    private fun createClient(timeoutMillis: Long): OkHttpClient {
        return if (timeoutMillis > 0 && timeoutMillis != 60000.toLong()) {
            okHttpClient.newBuilder()
                .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .build()
        } else {
            okHttpClient
        }
    }

    /**
     * An unknown id does nothing. A known one is cancelled first and then dropped from the map.
     */
    fun cancelRequest(taskId: String) {
        requests[taskId]?.cancel()
        requests.remove(taskId)
    }

    /**
     * Every tracked call is cancelled before the map is emptied.
     */
    fun cancelAllRequests() {
        requests.values.forEach {
            it.cancel()
        }
        requests.clear()
    }
}
