/*
 * Uploads a local file for the applet's "uploadFile" call, either as a multipart form POST through
 * OkHttp or by handing it to a host-supplied network handler that claims upload delegation. invoke
 * resolves the file path, validates the URL and domain, merges headers, builds the form body, and
 * enqueues a call stored in requests under the task id or a random UUID. Progress, header and
 * result messages are all posted to the main looper through handler, going to the service JS
 * bridge or the caller's callback. UploadCallback removes a finished call from requests, while
 * cancelRequest and onDestroy cancel calls still held there.
 */
package com.syvonix.lib.applet.api.download

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.webkit.URLUtil
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.api.illegalDomain
import com.syvonix.lib.applet.appletdir.AbsAppletDirProvider
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import com.syvonix.lib.applet.ftpkg.cache.FtpkgCache
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.ignoreCertAuth
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.sdk.api.DelegateResult
import com.syvonix.lib.applet.sdk.api.IAppletNetWorkRequestHandler
import com.syvonix.lib.applet.sdk.api.NetWorkAPI
import com.syvonix.lib.applet.stetho.StethoInterceptor
import com.syvonix.lib.applet.utils.referer
import com.syvonix.lib.applet.utils.HeaderParser
import com.syvonix.lib.applet.utils.containsHeader
import com.syvonix.lib.applet.utils.ProgressListener
import com.syvonix.lib.applet.utils.ProgressRequestBody
import com.syvonix.lib.applet.utils.applyNetworkConfig
import com.syvonix.lib.applet.utils.PackageFileUtils
import java.io.File
import java.io.IOException
import java.net.URLConnection
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

/**
 * Registers only the single event name "uploadFile", so invoke is reached only for that name.
 */
class UploadApi(context: Context, private val host: Host) : BaseApi(context) {

    companion object {
        private const val CLASS_NAME = "UploadModule"
    }

    override fun apis(): Array<String> {
        return arrayOf("uploadFile")
    }

    /**
     * Derived lazily from the host's shared client with 60 s connect, read and write timeouts;
     * getClientForTimeout returns this instance unchanged when the requested timeout is 0,
     * negative or exactly 60000.
     */
    private val okHttpClient by lazy {
        val finAppConfig = host.finAppConfig
        val builder = host.finContext.okHttpUtil.getOkHttpClient().newBuilder()
            .connectTimeout(60_000, TimeUnit.MILLISECONDS)
            .readTimeout(60_000, TimeUnit.MILLISECONDS)
            .writeTimeout(60_000, TimeUnit.MILLISECONDS)
            .addNetworkInterceptor(StethoInterceptor())

        val okHttpBuilder = builder.applyNetworkConfig(finAppConfig, NetWorkAPI.UploadFile)

        if (finAppConfig.isIgnoreWebviewCertAuth) {
            okHttpBuilder.ignoreCertAuth()
        }
        okHttpBuilder.build()
    }

    /**
     * Maps a request key to its in-flight call; invoke adds entries while OkHttp callback threads
     * remove them, hence the concurrent map.
     */
    private val requests = ConcurrentHashMap<String, Call>()

    /**
     * Every bridge message and callback result from the network path is posted through this
     * main-looper handler.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d(CLASS_NAME, "invoke $param")
        var filePath = param.optString("filePath")
        val taskId = param.optString("taskId")
        val name = param.optString("name")
        // Both are required; name becomes the form field name of the file part.
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(name)) {
            return callback.onFail()
        }

        // A null here means a package-relative path escaped the sources folder, so the call fails
        // before any delegated handler sees the path.
        filePath = resolveFilePath(filePath) ?: return callback.onFail()
        val finAppConfig = host.finAppConfig
        val finAppInfo = host.finAppInfo
        // When a delegate exists, the URL, domain checks and header building below are skipped
        // entirely.
        val apiDelegatedHandler = findDelegatedHandler(event, finAppConfig)
        if (apiDelegatedHandler != null) {
            uploadViaHandler(param, filePath, apiDelegatedHandler, finAppInfo, taskId, callback)
            return
        }

        val url = param.optString("url")
        val domainChecker = host.finContext.domainChecker
        // Checks run in order: missing domain checker, empty url, then invalid url; the first
        // match ends the call.
        when {
            domainChecker == null -> return callback.onFail()
            url.isNullOrEmpty() -> return callback.fail("url is null or nil")
            !URLUtil.isValidUrl(url) -> return callback.onFail(apiFail(event, "Not a web url($url)"))
        }

        val checkResult = domainChecker.checkUpload(url)
        if (!checkResult.isLegal()) {
            return callback.illegalDomain(event, checkResult)
        }

        val requestHeader = param.optJSONObject("header")
        val formData = param.optJSONObject("formData")
        // optLong gives 0 when the key is absent, which selects the default 60 s client.
        val timeout: Long = param.optLong("timeout")
        // The formData pairs become plain text parts, added ahead of the file part.
        val parseHeaders = HeaderParser.splitHeaders(formData)

        // Later putAll calls overwrite earlier keys with the same exact name, so request headers
        // beat config headers, which beat the default User-Agent.
        val mutableMapOf = mutableMapOf(
            "User-Agent" to RequestModuleHandler.getUserAgent()
        )
        mutableMapOf.putAll(finAppConfig.header.orEmpty())
        mutableMapOf.putAll(HeaderParser.splitHeaders(requestHeader))

        val referer = finAppInfo.referer
        // The app's referer is added only when the caller supplied no Referer and the referer is
        // non-empty.
        if (!mutableMapOf.containsHeader("Referer")) {
            if (referer.isNotEmpty()) {
                mutableMapOf["Referer"] = referer.toString()
            }
        }

        val headers = mutableMapOf.toHeaders()

        val file = File(filePath)
        // Guessed from the file name's extension, e.g. "photo.png" gives image/png; an unknown
        // extension falls back to application/octet-stream.
        val mediaType = URLConnection.guessContentTypeFromName(filePath)
            ?: "application/octet-stream"

        val bodyBuilder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
        for ((key, value) in parseHeaders) {
            bodyBuilder.addFormDataPart(key, value)
        }

        // The part's filename is the last path segment of the resolved file.
        bodyBuilder.addFormDataPart(name, file.name, file.asRequestBody(mediaType.toMediaTypeOrNull()))

        val builder = Request.Builder()
            .headers(headers)

        builder.url(url)
        val requestBody = bodyBuilder.build()
        // Wraps the multipart body so each write reports bytes sent against the total length.
        val progressBody = ProgressRequestBody(requestBody, object : ProgressListener {
            private var lastUpdate: Long = 0

            override fun onProgress(
                bytesWritten: Long,
                contentLength: Long,
                done: Boolean
            ) {
                // Throttle progress events to one per 200 ms, except the final one
                if (System.currentTimeMillis() - lastUpdate < 200 && !done) {
                    return
                }
                lastUpdate = System.currentTimeMillis()

                // Events go out only while the key is registered: an empty taskId is stored under
                // a UUID, so it never matches here, and cancelRequest stops further events.
                if (requests.containsKey(taskId)) {
                    val data = mutableMapOf<String, Any?>()
                    data["taskId"] = taskId
                    // Integer percentage, e.g. 512 of 2048 bytes gives 25.
                    data["progress"] = bytesWritten * 100 / contentLength
                    data["totalBytesSent"] = bytesWritten
                    data["totalBytesExpectedToSend"] = contentLength
                    handler.post {
                        host.sendToServiceJSBridge("onTaskProgressUpdate", gSon.toJson(data), 0, null)
                    }
                }
            }
        })

        val httpRequest = builder.post(progressBody).build()

        var realClient = getClientForTimeout(timeout)

        // The merged Cookie value is reapplied by a network interceptor, overwriting any Cookie
        // header set earlier in the chain.
        val cookieHeader = headers["Cookie"]
        if (!cookieHeader.isNullOrEmpty()) {
            realClient = realClient.newBuilder().addNetworkInterceptor(CookieInterceptor(cookieHeader)).build()
        }

        val htpCall = realClient.newCall(httpRequest)
        // Without a taskId the call is still tracked under a random key so onDestroy can cancel
        // it.
        val key = if (!taskId.isNullOrEmpty()) {
            taskId
        } else {
            UUID.randomUUID().toString()
        }
        requests[key] = htpCall

        // Asynchronous; UploadCallback runs on an OkHttp thread and posts results back to the main
        // looper.
        htpCall.enqueue(UploadCallback(callback, event, key, taskId))
    }

    /**
     * Cancelled calls still report through UploadCallback.onFailure, which posts a failure to
     * their callbacks.
     */
    override fun onDestroy() {
        requests.forEach {
            it.value?.cancel()
        }
        requests.clear()
    }

    private fun resolveFilePath(filePath: String): String? {
        val realFilePath: String
        if (filePath.startsWith("finfile://")) {
            realFilePath =
                AbsAppletDirProvider.convertFinFilePath(context, host.appConfig, filePath)
        } else if (filePath.startsWith("file:")) {
            realFilePath = filePath.substring(5)
        } else {
            val ftpkgCache = FtpkgCache.isFlagSet(host.appId)
            if (ftpkgCache) {
                val fLocalFile = PackageFileUtils.getPackageFile(host, filePath)
                realFilePath = fLocalFile.absolutePath
            } else {
                realFilePath = host.appConfig.getMiniAppSourcePath(context) + filePath
            }
            // A package path stays inside the applet's sources folder.
            val sourceDir = File(host.appConfig.getMiniAppSourcePath(context)).canonicalPath + File.separator
            // Compares canonical paths with a trailing separator, e.g. sources at /s and "../x"
            // resolving to /x returns null; the separator keeps /s2 from matching /s.
            if (!File(realFilePath).canonicalPath.startsWith(sourceDir)) return null
        }
        return realFilePath
    }

    /**
     * Loads the configured handler class on every call and returns it only for "uploadFile" when
     * it reports UploadFile as delegated; otherwise the built-in OkHttp path is used.
     */
    private fun findDelegatedHandler(
        event: String,
        config: FinAppConfig
    ): IAppletNetWorkRequestHandler? {
        val apiDelegatedHandler = HandlerLoader.load(config.netWorkRequestHandlerClass)
        return if (event == "uploadFile" &&
            apiDelegatedHandler != null &&
            apiDelegatedHandler.isAPIDelegated(IAppletNetWorkRequestHandler.DelegateNetWorkAPI.UploadFile)
        ) {
            apiDelegatedHandler
        } else {
            null
        }
    }

    private fun uploadViaHandler(
        param: JSONObject,
        filePath: String,
        networkHandler: IAppletNetWorkRequestHandler,
        appInfo: FinAppInfo,
        taskId: String,
        callback: ICallback
    ) {
        // The caller's param is changed in place so the handler receives the resolved path instead
        // of the applet's own form.
        param.put("filePath", filePath)
        networkHandler.getUploadFileResult(
            appInfo, param,
            object : IAppletNetWorkRequestHandler.ResultDispatchCallback {
                override fun dispatchResult(
                    delegateResult: DelegateResult,
                    statusCode: Int,
                    data: String?,
                    headers: Map<String, List<String>>?,
                    errorMessage: String?
                ) {
                    // A non-success result fails with the handler's message, or an empty one,
                    // called directly on the thread the handler dispatches on rather than posted
                    // to the main looper.
                    if (delegateResult != DelegateResult.SUCCESS) {
                        callback.fail(errorMessage ?: "")
                        return
                    }
                    sendResponse(
                        statusCode,
                        data,
                        headers ?: emptyMap(),
                        taskId,
                        callback
                    )

                }
            },
            object : IAppletNetWorkRequestHandler.ProgressDispatchCallback {
                override fun dispatchProgress(progressInfo: Map<String, Any>) {
                    handler.post {
                        host.sendToServiceJSBridge(
                            "onTaskProgressUpdate",
                            gSon.toJson(progressInfo),
                            0,
                            null
                        )
                    }
                }
            })
    }

    /**
     * Removes the call's key from requests on both failure and response, so cancelRequest
     * afterwards finds nothing.
     */
    inner class UploadCallback(
        private val callback: ICallback,
        private val event: String,
        private val key: String,
        private val taskId: String
    ) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            handler.post {
                callback.onFail(apiFail(event, e.message ?: ""))
            }
            requests.remove(key)
        }

        override fun onResponse(call: Call, response: Response) {
            val statusCode = response.code
            // A failure while reading the body is routed to onFailure, reporting the error and
            // removing the key as a network failure would.
            val responseStr: String? = try {
                response.body?.string()
            } catch (e: IOException) {
                onFailure(call, e)
                return
            }
            sendResponse(
                statusCode,
                responseStr,
                HeaderConverter.toMapHeaders(response.headers),
                taskId,
                callback
            )
            requests.remove(key)
        }
    }

    /**
     * Shared by the network and delegate paths; posts onTaskHeadersReceived before posting
     * success, and both run on the main looper in that order, so the bridge message is delivered
     * before the callback. A null body becomes "" in data.
     */
    private fun sendResponse(
        statusCode: Int,
        responseStr: String?,
        headers: Map<String, List<String>>,
        taskId: String,
        callback: ICallback
    ) {
        try {
            val splitHeaders = HeaderConverter.splitHeaders(headers)
            val header = splitHeaders.header
            val cookies = splitHeaders.cookies

            handler.post {
                val jo = JSONObject()
                    .put("statusCode", statusCode)
                    .put("taskId", taskId)
                    .put("header", header)
                    .put("cookies", cookies).toString()
                host.sendToServiceJSBridge("onTaskHeadersReceived", jo, 0, null)
            }

            val jsonObject = JSONObject().put("header", header)
                .put("cookies", cookies)
                .put("statusCode", statusCode)
                .put("data", responseStr ?: "")
            handler.post {
                callback.onSuccess(jsonObject)
            }
        } catch (e: JSONException) {
            // If the result cannot be assembled, the callback fails on the main looper without any
            // response detail.
            FLog.e(CLASS_NAME, "uploadFile assemble result exception!")
            handler.post {
                callback.onFail()
            }
        }
    }

    /**
     * For example, a timeout of 30000 builds a client from the shared one with 30 s on all three
     * timeouts, keeping its other settings.
     */
    private fun getClientForTimeout(timeout: Long): OkHttpClient {
        return if (timeout <= 0 || timeout == 60_000L) {
            okHttpClient
        } else {
            val newBuilder = okHttpClient.newBuilder()
            val unit = TimeUnit.MILLISECONDS
            newBuilder.connectTimeout(timeout, unit)
                .readTimeout(timeout, unit)
                .writeTimeout(timeout, unit)
                .build()
        }
    }

    /**
     * An unknown taskId does nothing; removing the key also stops progress events that were still
     * pending for that task.
     */
    fun cancelRequest(taskId: String) {
        requests[taskId]?.cancel()
        requests.remove(taskId)
    }

    /**
     * Sets the given cookie string as the request's Cookie header.
     */
    private class CookieInterceptor(private val cookie: String) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request().newBuilder()
                .header("Cookie", cookie)
                .build()
            return chain.proceed(request)
        }
    }
}
