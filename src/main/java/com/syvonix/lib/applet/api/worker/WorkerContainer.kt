/*
 * Runs a worker script in its own web view and relays messages between it and the app service. The
 * init block loads a small HTML page based at the mini app's source directory, which loads the
 * framework worker script and then the given source. Messages from the worker reach the service
 * through the bridge's invokeSync, tagged with workerId. Messages to the worker go through
 * postMessage, which queues them until onPageFinished marks the page ready and drains the queue.
 * Resource requests are intercepted so framework and source files can be served from local
 * packages.
 */
package com.syvonix.lib.applet.api.worker

import android.content.Context
import android.webkit.WebResourceResponse
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.ftpkg.cache.FtpkgCache
import com.syvonix.lib.applet.jsbridge.AbstractJSBridge
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.page.view.webview.FinWebView
import com.syvonix.lib.applet.service.AppServiceView
import com.syvonix.lib.applet.utils.FileUtils
import com.syvonix.lib.applet.utils.PackageFileUtils
import com.syvonix.lib.applet.webview.IWebView
import com.syvonix.lib.applet.webview.WebViewClient
import org.json.JSONObject
import java.io.File
import java.util.Collections
import java.util.LinkedList

/**
 * workerId is added to every message this worker sends to the service.
 */
internal class WorkerContainer(
    private val host: Host,
    private val workerId: Long,
    source: String,
    val callback: WorkerReadyCallback
) {

    interface WorkerReadyCallback {
        fun onReady()
    }

    private val activity: FragmentActivity = host.activity

    /**
     * Only onPageFinished sets this; until then postMessage queues deliveries instead of calling
     * into the page.
     */
    private var workerReady = false

    private val webView by lazy {
        WorkerWebView(activity, host.finAppConfig, host.finAppInfo)
    }

    /**
     * Pending deliveries, in the order they were posted, are held in a synchronized list and
     * removed from the front when the page is ready.
     */
    private val postWorkerMsgTasks: MutableList<Runnable> by lazy {
        Collections.synchronizedList(LinkedList<Runnable>())
    }

    private val jsBridge = object : AbstractJSBridge() {
        private val tag = "Worker"

        override val bridgeTag: String get() {
            return tag
        }

        // Only "postWorkerMessage" with non-null params does anything. The params are parsed as a
        // JSON object, which throws a JSONException if they are not one, then stamped with this
        // workerId and sent to the service as "onWorkerMessage". Every call returns null.
        override fun invokeSync(service: String?, params: String?): String? {
            params?.apply {
                when (service) {
                    "postWorkerMessage" -> {
                        val json = JSONObject(this)
                        json.put("workerId", workerId)
                        resolveService().sendEvent("onWorkerMessage", json.toString())
                    }
                }
            }
            return null
        }

    }

    init {
        setupWebView()

        val html = """
            <!DOCTYPE html>
            <html>
            <head>
              <meta name="content-type" content="text/html; charset=utf-8">
              <meta http-equiv="Content-Type" content="text/html; charset=utf-8" />
              <meta id="viewport" name="viewport" content="width=device-width,user-scalable=no,initial-scale=1,maximum-scale=1,minimum-scale=1,viewport-fit=cover">
              <script charset="utf-8" src="../../../framework/script/worker.js" type="text/javascript"></script>
              <script charset="utf-8" src="$source" type="text/javascript"></script>
            </head>
            <body>
                Worker
            </body>
            </html>
        """

        // The base URL is the source directory as a file URL with a trailing separator, so the
        // relative worker.js path and the source path resolve against it.
        val baseUrl = FileUtils.toFileUrl(host.appConfig.getMiniAppSourcePath(activity)) + File.separator
        webView.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null)
    }

    private fun resolveService(): AppServiceView {
        return host.appServiceManager().getAppServiceView()
    }

    private fun setupWebView() {
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(webView: IWebView, url: String?) {
                super.onPageFinished(webView, url)
                // onReady runs before workerReady is set, so any message posted during onReady is
                // still queued and then delivered by the loop below.
                callback.onReady()
                workerReady = true

                // Removing from the front keeps delivery in the order the messages were posted.
                while (postWorkerMsgTasks.isNotEmpty()) {
                    postWorkerMsgTasks.removeAt(0).run()
                }
            }

            override fun shouldInterceptRequest(webView: IWebView, url: String?): WebResourceResponse? {
                val appConfig = host.appConfig
                val miniAppSourcePath = appConfig.getMiniAppSourcePath(activity)
                url?.let {
                    val frameworkAbsolutePath = appConfig.getFrameworkDir(activity).absolutePath
                    val enableHybridPackage = PackageFileUtils.isHybridPackageEnabled(host.finAppInfo, activity)
                    when {
                        // Framework files other than service.html come from the stream-loaded
                        // framework package only when hybrid packages are enabled and that package
                        // file exists and is non-empty. Otherwise default handling applies.
                        it.contains(frameworkAbsolutePath) && !it.endsWith("service.html") && enableHybridPackage -> {
                            val streamPkgFile = appConfig.getStreamLoadFrameworkFile(activity)
                            return if (streamPkgFile.exists() && streamPkgFile.length() > 0) {
                                PackageFileUtils.interceptFrameworkRequest(activity, it, appConfig)
                            } else {
                                super.shouldInterceptRequest(webView, url)
                            }
                        }
                        // Source files are served from the package only when FtpkgCache has the
                        // flag set for this app id.
                        it.contains(miniAppSourcePath) && FtpkgCache.isFlagSet(appConfig.appId) -> {
                            return PackageFileUtils.interceptAppSourceRequest(host, it, appConfig)
                        }
                        else -> {
                            super.shouldInterceptRequest(webView, url)
                        }
                    }
                }
                // Other URLs, and a null URL, end here with the default handling.
                return super.shouldInterceptRequest(webView, url)
            }
        }
        webView.setJSBridge(host, jsBridge)
    }

    fun postMessage(msg: JSONObject) {
        fun post(msg: JSONObject) {
            // The caller's JSON object itself loses its workerId before delivery, so the worker
            // sees only the message body.
            msg.remove("workerId")
            callSubscribeHandler("onWorkerMessage", msg)
        }
        // Messages arriving before the page has finished loading are queued and run in onPageFinished
        if (workerReady) {
            post(msg)
        } else {
            postWorkerMsgTasks.add(Runnable { post(msg) })
        }
    }

    /** Destroys the web view, ending the worker script. */
    fun destroy() {
        webView.destroy()
    }

    private fun callSubscribeHandler(event: String, params: JSONObject) {
        // The event name is placed in single quotes, and the JSON object's string form is placed
        // in the call as an object literal.
        webView.executeJavaScript("javascript:window.WorkerBridge.subscribeHandler('$event', $params)", null)
    }

    class WorkerWebView(
        context: Context,
        finAppConfig: FinAppConfig,
        appInfo: FinAppInfo?
    ) : FinWebView(context, finAppConfig, false, appInfo) {
        override fun tag() = "WorkerWebView"
    }
}
