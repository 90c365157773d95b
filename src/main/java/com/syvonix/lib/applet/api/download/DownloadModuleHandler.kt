/*
 * Downloads a file for an applet and reports the outcome to an ICallback on the main thread.
 * downloadFile validates the request and then takes one of two paths: a delegated network handler
 * (downloadByHandler), or an OkHttp call whose DownloadCallback streams the body to disk. Both
 * paths share notifyHeadersReceived, resolveFileName, resolveTargetFile, resolveFileUrl and
 * postDownloadResult, and send header and progress events over the service JS bridge. The requests
 * map holds each OkHttp call from just before enqueue until its callback finishes or
 * cancelTask/cancelAll removes it; delegated downloads are never put in the map.
 */
package com.syvonix.lib.applet.api.download

import android.text.TextUtils
import android.webkit.URLUtil
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.api.illegalDomain
import com.syvonix.lib.applet.appletdir.AppletTempDirProvider
import com.syvonix.lib.applet.appletdir.AppletUsrDirProvider
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.stetho.StethoInterceptor
import okhttp3.Call
import okhttp3.Callback
import okhttp3.ConnectionPool
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Request
import okhttp3.Response
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.computeFileSuffix
import com.syvonix.lib.applet.modules.ext.ignoreCertAuth
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.sdk.api.DelegateResult
import com.syvonix.lib.applet.sdk.api.IAppletNetWorkRequestHandler
import com.syvonix.lib.applet.sdk.api.NetWorkAPI
import com.syvonix.lib.applet.utils.referer
import com.syvonix.lib.applet.utils.HeaderParser
import com.syvonix.lib.applet.utils.containsHeader
import com.syvonix.lib.applet.utils.IoUtils
import com.syvonix.lib.applet.utils.MD5Utils
import com.syvonix.lib.applet.utils.MainHandler
import com.syvonix.lib.applet.utils.ProgressHelper
import com.syvonix.lib.applet.utils.ProgressListener
import com.syvonix.lib.applet.utils.applyNetworkConfig
import com.syvonix.lib.applet.utils.getFileName
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class DownloadModuleHandler(private val host: Host) {

    /**
     * In-flight calls are keyed by taskId, or by a random UUID when none is given. The map is
     * concurrent because network callbacks remove entries off the main thread.
     */
    private val requests = ConcurrentHashMap<String, Call>()

    private val tempDirProvider: AppletTempDirProvider by lazy {
        AppletTempDirProvider.createByAppConfig(host.activity, host.appConfig)
    }

    private val usrDirProvider: AppletUsrDirProvider by lazy {
        AppletUsrDirProvider.createByAppConfig(host.activity, host.appConfig)
    }

    /**
     * Checks run in a fixed order. The filePath prefix and the target directory come first, then
     * the delegate. A delegated download therefore skips the url, timeout and domain checks that
     * follow.
     */
    fun downloadFile(event: String, param: JSONObject, callback: ICallback) {
        val finAppConfig = host.finAppConfig
        val finAppInfo = host.finAppInfo

        val filePath = param.optString("filePath")
        if (!filePath.isNullOrEmpty() && !filePath.startsWith("finfile://usr/")) {
            callback.fail("permission denied, open $filePath")
            return
        }

        val taskId = param.optString("taskId")
        // The temp dir is the default, and a non-empty filePath switches to the user dir. The temp
        // provider is still created in that case because it is read first.
        var dir = tempDirProvider.getDirForWrite().absolutePath
        if (!filePath.isNullOrEmpty()) {
            dir = usrDirProvider.getDirForWrite().absolutePath
        }

        if (TextUtils.isEmpty(dir)) {
            callback.onFail()
            return
        }

        val handler = resolveDelegateHandler(event, finAppConfig)
        if (handler != null) {
            downloadByHandler(handler, finAppInfo, param, callback, taskId, filePath, dir)
            return
        }

        val url = param.optString("url")
        if (url.isNullOrBlank()) {
            callback.onFail()
            return
        }

        // optLong returns 0 when the key is missing. Any value of zero or less becomes 60000 ms,
        // which is used below as the connect, read and write timeout.
        var timeout = param.optLong("timeout")
        if (timeout <= 0L) {
            timeout = 60000L
        }

        if (!URLUtil.isValidUrl(url)) {
            callback.onFail(
                apiFail(
                    event,
                    "Not a web url($url)"
                )
            )
            return
        }

        val domainChecker = host.finContext.domainChecker
        if (domainChecker == null) {
            callback.onFail()
            return
        }

        val checkResult = domainChecker.checkDownload(url)
        if (!checkResult.isLegal()) {
            callback.illegalDomain(event, checkResult)
            return
        }

        val obj = param.optJSONObject("header")
        // Later puts override earlier ones for the same key. The default User-Agent can be
        // replaced by config headers, and both can be replaced by the request's own header object.
        val header = mutableMapOf(
            "User-Agent" to RequestModuleHandler.getUserAgent()
        )

        val configHeaders = finAppConfig.header
        header.putAll(configHeaders ?: emptyMap())
        header.putAll(HeaderParser.splitHeaders(obj))

        val referer = finAppInfo.referer
        // A Referer from the app info is only added when no Referer header is already present by
        // any of the earlier sources.
        if (!header.containsHeader("Referer") && referer.isNotEmpty()) {
            header["Referer"] = referer
        }

        val enableProfile = param.optBoolean("enableProfile", true)

        val timingEventListener = if (enableProfile) TimingEventListener() else null
        val httpRequest = Request.Builder()
            .headers(header.toHeaders())
            .url(url)
            .build()
        var builder = host.finContext.okHttpUtil.getOkHttpClient().newBuilder()
        val listener = object : ProgressListener {

            // Starts at 0, so the first progress callback always passes the 200 ms throttle.
            private var lastUpdate = 0L

            override fun onProgress(written: Long, total: Long, done: Boolean) {
                // Report at most once every 200 ms, except for the final update
                val current = System.currentTimeMillis()
                if (current - lastUpdate < 200 && !done) {
                    return
                }
                lastUpdate = current

                // The lookup uses taskId, not the generated requestId. A call without a taskId
                // therefore never sends progress, and a cancelled task stops sending once its
                // entry is removed.
                if (!requests.containsKey(taskId)) {
                    return
                }

                val info = mutableMapOf<String, Any>()
                info["taskId"] = taskId
                // Example: written 512 and total 2048 give 25. A total of 0 divides by 1. A total
                // of -1 (unknown length) gives a negative value, which is clamped to 0 on the next
                // line.
                val progress = 100 * written / if (total == 0L) 1 else total
                info["progress"] = if (progress < 0) 0L else progress
                info["totalBytesWritten"] = written
                info["totalBytesExpectedToWrite"] = if (total < 0) 0L else total
                host.sendToServiceJSBridge("onTaskProgressUpdate", gSon.toJson(info), 0, null)
            }
        }
        // ProgressHelper wraps the builder so that body reads drive the listener above.
        builder = ProgressHelper.addProgressListener(builder, listener)
            .connectTimeout(timeout, TimeUnit.MILLISECONDS)
            .readTimeout(timeout, TimeUnit.MILLISECONDS)
            .writeTimeout(timeout, TimeUnit.MILLISECONDS)
            .addNetworkInterceptor(StethoInterceptor())
            .applyNetworkConfig(finAppConfig, NetWorkAPI.DownloadFile)

        if (finAppConfig.isIgnoreWebviewCertAuth) {
            builder.ignoreCertAuth()
        }

        // With profiling on, the client gets its own pool, so this call does not reuse connections
        // from the shared client's pool.
        if (enableProfile) {
            builder.eventListener(timingEventListener!!)
            builder.connectionPool(ConnectionPool(1, 5L, TimeUnit.MINUTES))
        }
        val client = builder.build()

        val call = client.newCall(httpRequest)
        // Generated ids can only be cancelled through cancelAll.
        val requestId = if (!taskId.isNullOrEmpty()) taskId else UUID.randomUUID().toString()
        // The call is registered before enqueue, so the progress check and cancelTask can find it
        // as soon as the request starts.
        requests[requestId] = call
        call.enqueue(
            DownloadCallback(
                callback,
                event,
                requestId,
                taskId,
                filePath,
                dir,
                enableProfile,
                timingEventListener
            )
        )
    }

    private class DownloadResultTask(
        private val url: String?,
        private val statusCode: Int,
        private val info: ResponseHeaders,
        private val filePath: String,
        private val map: Map<String, Any>?,
        private val callback: ICallback
    ) : Runnable {
        override fun run() {
            if (url.isNullOrBlank()) {
                callback.onFail()
            } else {
                val obj = JSONObject()
                try {
                    obj.put("statusCode", statusCode)
                    obj.put("header", info.header)
                    obj.put("cookies", info.cookies)
                    if (filePath.isNotEmpty()) {
                        obj.put("filePath", filePath)
                    } else {
                        obj.put("tempFilePath", url)
                    }
                    if (map != null) {
                        obj.put("profile", JSONObject(map))
                    }
                    callback.onSuccess(obj)
                } catch (e: JSONException) {
                    FLog.e("DownloadModuleHandler", "downloadFile assemble result exception!")
                    callback.onFail()
                }
            }
        }
    }

    /**
     * Reports an IOException from the network layer on the main thread, using an empty message
     * when the exception has none.
     */
    private class FailureResultTask(
        private val callback: ICallback,
        private val event: String,
        private val e: IOException
    ) : Runnable {
        override fun run() {
            callback.onFail(apiFail(event, e.message ?: ""))
        }
    }

    /**
     * Header and cookies are read before posting. The JSON is built and sent to the bridge as
     * onTaskHeadersReceived on the main thread.
     */
    private fun notifyHeadersReceived(statusCode: Int, info: ResponseHeaders, taskId: String) {
        val header = info.header
        val cookies = info.cookies
        MainHandler.get().post {
            val json = JSONObject().put("statusCode", statusCode)
                .put("taskId", taskId)
                .put("header", header)
                .put("cookies", cookies).toString()
            host.sendToServiceJSBridge("onTaskHeadersReceived", json, 0, null)
        }
    }

    /**
     * Runs on OkHttp's callback thread. All results reach the ICallback through tasks posted to
     * the main thread, and the requests entry is removed after posting.
     */
    private inner class DownloadCallback(
        private val callback: ICallback,
        private val event: String,
        private val requestId: String,
        private val taskId: String,
        private val filePath: String,
        private val dir: String,
        private val enableProfile: Boolean,
        private val timingEventListener: TimingEventListener?
    ) : Callback {
        /**
         * OkHttp also reports a cancelled call here, so cancellation ends in a failure result as
         * well.
         */
        override fun onFailure(call: Call, e: IOException) {
            MainHandler.get().post(FailureResultTask(callback, event, e))
            requests.remove(requestId)
        }

        override fun onResponse(call: Call, response: Response) {
            val statusCode = response.code
            val headers = HeaderConverter.splitHeaders(HeaderConverter.toMapHeaders(response.headers))
            // Headers are announced before the body is read and for any status code. A non-2xx
            // body is still written to disk.
            notifyHeadersReceived(statusCode, headers, taskId)

            var file: File? = null
            var inputStream: InputStream? = null
            var fos: FileOutputStream? = null
            try {
                val filename = response.getFileName()
                // The name from the response only supplies the suffix of a generated name. A
                // caller-given filePath decides the name on its own.
                val fileName = filePath.resolveFileName(filename)
                // An IOException thrown here when the name escapes dir is caught below. In that
                // case file stays null, and the result becomes a failure.
                val f = resolveTargetFile(dir, fileName)
                f.parentFile?.mkdirs()
                inputStream = response.body!!.byteStream()
                fos = FileOutputStream(f)
                val b = ByteArray(4096)
                var len: Int
                // read returns -1 at end of stream, which ends the loop. Each chunk of up to 4096
                // bytes is written with its actual length.
                while (inputStream.read(b).also { len = it } >= 0) {
                    fos.write(b, 0, len)
                }
                fos.flush()
                file = f
            } catch (ignored: IOException) {
            } finally {
                IoUtils.closeAll(inputStream, fos)
            }

            var profile: Map<String, Any>? = null
            if (enableProfile) {
                profile = timingEventListener?.toMap(host.activity)
            }

            val url = resolveFileUrl(file, filePath)

            postDownloadResult(url, statusCode, filePath, profile, headers, callback)
            requests.remove(requestId)
        }
    }

    private fun postDownloadResult(
        url: String?,
        statusCode: Int,
        filePath: String,
        map: Map<String, Any>?,
        info: ResponseHeaders,
        callback: ICallback
    ) {
        MainHandler.get().post(DownloadResultTask(url, statusCode, info, filePath, map, callback))
    }

    private fun String.resolveFileName(suffix: String?): String {
        val uuid = UUID.randomUUID().toString()
        val fileName = "tmp_" + MD5Utils.md5(uuid) + suffix
        return if (this.isNotEmpty()) {
            this.substringAfter("finfile://usr/")
        } else {
            fileName
        }
    }

    private fun resolveTargetFile(dir: String, fileName: String): File {
        val base = File(dir).canonicalFile
        val target = File(base, fileName).canonicalFile
        if (!target.path.startsWith(base.path + File.separator)) {
            throw IOException("permission denied, open $fileName")
        }
        return target
    }

    /**
     * Returns null when no written file exists, which the result task turns into a failure.
     */
    private fun resolveFileUrl(file: File?, filePath: String): String? {
        if (file != null && file.exists()) {
            val url = "finfile://" + file.name
            return if (filePath.isNotEmpty()) {
                // 手动输入了filePath, 需要覆盖原文件名
                filePath
            } else {
                // 未输入filePath, 下载到tmp目录下
                url
            }
        }
        return null
    }

    /**
     * The delegate downloads the file itself and reports a local path. That file is copied into
     * dir under the resolved name, and the result carries no profile. Failures here call the
     * callback directly on the delegate's thread, while success is posted to the main thread.
     */
    private fun downloadByHandler(
        handler: IAppletNetWorkRequestHandler,
        info: FinAppInfo,
        obj: JSONObject,
        callback: ICallback,
        taskId: String,
        filePath: String,
        dir: String
    ) {
        handler.getDownloadFileResult(info, obj, object : IAppletNetWorkRequestHandler.ResultDispatchCallback {
            override fun dispatchResult(
                result: DelegateResult,
                statusCode: Int,
                path: String?,
                header: Map<String, List<String>>?,
                message: String?
            ) {
                if (result != DelegateResult.SUCCESS) {
                    callback.fail(message ?: "")
                    return
                }
                if (path.isNullOrEmpty()) {
                    callback.fail("downloadFile path is not empty")
                    return
                }
                try {
                    val f = File(path)
                    if (!f.exists() || !f.isFile) {
                        callback.fail("downloadFile is not exists")
                    } else {
                        val headers = HeaderConverter.splitHeaders(header.orEmpty())
                        notifyHeadersReceived(statusCode, headers, taskId)
                        val fileName = filePath.resolveFileName(f.computeFileSuffix())
                        val destFile = resolveTargetFile(dir, fileName)
                        // Overwrite is enabled, so an existing file at the same user path is
                        // replaced.
                        f.copyTo(destFile, true)
                        val url = resolveFileUrl(destFile, filePath)
                        postDownloadResult(url, statusCode, filePath, null, headers, callback)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.fail(e.message ?: "")
                }
            }
        }, object : IAppletNetWorkRequestHandler.ProgressDispatchCallback {
            // Progress maps from the delegate are forwarded as is, without throttling or a taskId
            // check.
            override fun dispatchProgress(progressInfo: Map<String, Any>) {
                MainHandler.get().post {
                    host.sendToServiceJSBridge("onTaskProgressUpdate", gSon.toJson(progressInfo), 0, null)
                }
            }
        })
    }

    /**
     * The delegate is used only for the "downloadFile" event, and only when the loaded handler
     * says it delegates DownloadFile. In every other case the built-in OkHttp path runs.
     */
    private fun resolveDelegateHandler(event: String, config: FinAppConfig): IAppletNetWorkRequestHandler? {
        val handler = HandlerLoader.load(config.netWorkRequestHandlerClass)
        if (event == "downloadFile" && handler != null &&
            handler.isAPIDelegated(IAppletNetWorkRequestHandler.DelegateNetWorkAPI.DownloadFile)
        ) {
            return handler
        }
        return null
    }

    /**
     * Cancelling makes OkHttp call onFailure, which removes the entry again; that second removal
     * is harmless. An unknown taskId does nothing.
     */
    fun cancelTask(taskId: String) {
        requests[taskId]?.cancel()
        requests.remove(taskId)
    }

    /**
     * Cancels every call, including those keyed by a generated id.
     */
    fun cancelAll() {
        requests.values.forEach { call ->
            call.cancel()
        }
        // Clearing after cancel means the callbacks' later removals find nothing to remove.
        requests.clear()
    }

}
