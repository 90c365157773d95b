/*
 * Hosts a mini game in a web view inside a FrameLayout. It routes script calls through a bridge to
 * an API manager and serves local package files to the page. load builds the game frame HTML,
 * loads it with the mini app source directory as base URL, and attaches the view; it returns early
 * when the view is already a child. startGame then applies game.json, and when that succeeds it
 * waits until layout settles or the screen size changes before injecting game.js; otherwise it
 * injects at once. The lifecycle observer registered in load forwards resume, pause and destroy to
 * the web view.
 */
package com.syvonix.lib.applet.main.container

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebResourceResponse
import android.widget.FrameLayout

import com.syvonix.lib.applet.ftpkg.cache.FtpkgCache
import com.syvonix.lib.applet.jsbridge.AbstractJSBridge
import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.model.Event
import com.syvonix.lib.applet.model.GameConfig
import com.syvonix.lib.applet.modules.common.getGSon
import com.syvonix.lib.applet.modules.imageloader.BitmapCallback
import com.syvonix.lib.applet.modules.imageloader.ImageLoader
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.view.webview.PageWebView
import com.syvonix.lib.applet.service.ScriptInjector
import com.syvonix.lib.applet.utils.FileUtils
import com.syvonix.lib.applet.utils.FinFileResourceUtil
import com.syvonix.lib.applet.utils.MainHandler
import com.syvonix.lib.applet.utils.PackageFileUtils
import com.syvonix.lib.applet.utils.Size
import com.syvonix.lib.applet.webview.IWebView
import com.syvonix.lib.applet.webview.WebViewClient

import com.syvonix.lib.applet.api.ApisManager

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.HashMap

internal class WebViewContainer(
    activity: FinAppHomeActivity,
    private val appHost: AppHost,
    private val apisManager: ApisManager
) : BaseContainer(activity) {

    override val container: ViewGroup = FrameLayout(activity)

    /**
     * Obtained from the runtime's web view manager for this app's info on first access; isAttached
     * also touches it, so even that check creates the view.
     */
    val webView: PageWebView by lazy { appHost.appletRuntime().webViewManager.obtainWebView(appHost.finAppInfo) }

    /**
     * Handed to the web view in setupWebView. Synchronous calls return the API manager's result
     * directly; asynchronous ones pass this bridge along so the manager has something to reply
     * through.
     */
    private val bridge = object : AbstractJSBridge() {

        override val bridgeTag: String = TAG

        override fun invokeSync(event: String?, params: String?): String? {
            return apisManager.handleEventSync(Event(event, params))
        }

        override fun sendWebCallback(event: String?, params: String?, id: String) {
            apisManager.handleEvent(Event(event, params, id), this)
        }

        // Event and params are spliced into the script unquoted, so each must already be a valid
        // JavaScript expression such as a quoted string or a JSON literal.
        override fun dispatchWebEvent(event: String?, params: String?) {
            webView.executeJavaScript(
                "javascript:ServiceJSBridge.invokeCallbackHandler($event,$params)", null
            )
        }

        override fun publishWebEvent(event: String?, params: String?, id: String?) {
            // Only the service-ready event has an effect; the config-update event and every other
            // event name fall through with nothing done.
            when (event) {
                "custom_event_gameConfigUpdate" -> {
                }
                "custom_event_gameServiceReady" -> {
                    appManager.onGameServiceReady()
                }
            }
        }
    }

    private val lifecycleObserver = object : LifecycleObserverAdapter() {

        override fun onDestroy() {
            // Destroys the web view before the adapter's own destroy handling runs.
            webView.destroy()
            super.onDestroy()
        }

        override fun onResume() {
            webView.onResume()
        }

        override fun onPause() {
            webView.onPause()
        }
    }

    /**
     * Called only from load and before the page is loaded, so the client and bridge are in place
     * for the first request.
     */
    private fun setupWebView() {
        webView.apply {
            setOverScrollMode(View.OVER_SCROLL_NEVER)
            setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
            setScrollBarEnabled(false, false)
            // Pages loaded from file URLs may read other file URLs, but universal access from file
            // pages stays off.
            settings.allowFileAccessFromFileURLs = true
            settings.allowUniversalAccessFromFileURLs = false
            settings.javaScriptEnabled = true
            setJSBridge(appHost, bridge)
            setWebViewClient(object : WebViewClient() {

                // Serves an existing regular file with a MIME type derived from its path, UTF-8
                // encoding and headers that allow any origin and forbid caching. A missing path, a
                // directory, or a file that cannot be opened yields null.
                private fun getResource(file: File): WebResourceResponse? {
                    if (file.exists() && file.isFile) {
                        return try {
                            val mimeType = FileUtils.getMimeType(file.absolutePath)
                            val result = WebResourceResponse(
                                mimeType,
                                "UTF-8",
                                FileInputStream(file)
                            )
                            val headers = HashMap<String, String>()
                            headers["Access-Control-Allow-Origin"] = "*"
                            headers["Access-Control-Allow-Headers"] = "Content-Type"
                            headers["Cache-Control"] = "no-store, no-cache"
                            result.responseHeaders = headers
                            result
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                            null
                        }
                    } else {
                        FLog.e(TAG, "file is not exists:${file.absolutePath}")
                        return null
                    }
                }

                override fun onPageFinished(webView: IWebView, url: String?) {
                    super.onPageFinished(webView, url)
                    // Clears the loading status once the frame page finishes.
                    appHost.loadingStatus().update(null, false)
                }

                override fun shouldInterceptRequest(
                    webView: IWebView,
                    url: String?
                ): WebResourceResponse? {
                    val pluginResource = FinFileResourceUtil.getFinFileResource(appHost, url)
                    if (pluginResource != null) {
                        return pluginResource
                    }
                    val appConfig = appHost.appConfig
                    if (url != null && url.startsWith("finfile://")) {
                        return getResource(File(appConfig.getLocalFileAbsolutePath(activity, url)))
                    } else if (null != url) {
                        val frameworkDir =
                            appConfig.getFrameworkDir(activity).absolutePath
                        val sourcePath = appConfig.getMiniAppSourcePath(activity)
                        val hasFrameworkPackage =
                            PackageFileUtils.hasFrameworkPackage(appHost.finAppInfo, activity)
                        // Framework files come from the package only when a framework package
                        // exists and the stream-load framework file is present and non-empty;
                        // otherwise the default handler takes the request.
                        if (url.contains(frameworkDir) && hasFrameworkPackage) {
                            return if (appConfig.getStreamLoadFrameworkFile(activity).let {
                                    !it.exists() || it.length() <= 0
                                }) {
                                super.shouldInterceptRequest(webView, url)
                            } else {
                                PackageFileUtils.getFrameworkResource(activity, url, appConfig)
                            }
                        } else if (url.contains(sourcePath) && FtpkgCache.isFlagSet(appHost.appId)) {
                            return PackageFileUtils.getAppResource(appHost, url, appConfig)
                        }
                        super.shouldInterceptRequest(webView, url)
                    }
                    return super.shouldInterceptRequest(webView, url)
                }
            })
        }
    }

    /**
     * When the package flag is set, game.js is extracted first. A script tag pointing at its
     * absolute path is then added through the page's injectHtml, and only after that is the
     * registry told the script is in. A missing file only logs.
     */
    private fun injectGameJs() {
        if (FtpkgCache.isFlagSet(appHost.appId)) {
            PackageFileUtils.unpackFile(appHost, "game.js")
        }
        val configDir = appHost.appConfig
        val gameJsFile =
            configDir.getGameJsFile(activity)
        if (gameJsFile.exists()) {
            val insertHtml =
                """javascript:window.injectHtml(document.body,{content:'<script charset="utf-8" src="${gameJsFile.absolutePath}"></script>'})"""
            webView.executeJavaScript(insertHtml, null)
            appManager.onGameJsInjected()
        } else {
            FLog.d(TAG, "injectGameJsWithHtml onSuccess gameJsFile not found")
        }
    }

    /**
     * Returns true only when game.json exists, parses as GameConfig and the registry accepts it. A
     * parse failure or a missing file returns false, which makes startGame inject game.js at once.
     */
    private fun applyGameConfig(): Boolean {
        if (FtpkgCache.isFlagSet(appHost.appId)) {
            PackageFileUtils.unpackFile(appHost, "game.json")
        }
        val gameJsonFile =
            appHost.appConfig.getGameJsonFile(activity)
        if (gameJsonFile.exists()) {
            val content = gameJsonFile.readText()
            val gameConfig = try {
                getGSon().fromJson(content, GameConfig::class.java)
            } catch (t: Throwable) {
                t.printStackTrace()
                return false
            }
            return appManager.setGameConfig(gameConfig)
        }
        return false
    }

    override fun loadAppAvatar(circle: Boolean, onGet: (bitmap: Bitmap?) -> Unit) {
        val avatarUrl = appHost.finAppInfo.appAvatar
        // A null or empty avatar URL reports null straight away; otherwise the loader's success or
        // failure becomes the bitmap or null.
        if (avatarUrl.isNullOrEmpty()) {
            onGet(null)
        } else {
            ImageLoader.get(activity).load(avatarUrl, AvatarCallback(onGet))
        }
    }

    override fun isAttached(): Boolean {
        // Being a child of the container is the attached signal, so this turns true only at the
        // end of load.
        return container.indexOfChild(webView) >= 0
    }

    override fun executeJavaScript(script: String, valueCallback: ValueCallback<String>?) {
        webView.executeJavaScript(script, valueCallback)
    }

    override fun load() {
        if (isAttached()) {
            return
        }
        setupWebView()
        appHost.lifecycleRegistry.addObserver(lifecycleObserver)
        val config = appHost.appConfig
        val localDirectory = config.getMiniAppSourcePath(activity)
        // Prefers game-frame.html read from the framework package, and falls back to the
        // framework's game frame file when that read returns null.
        val gameFrameContent = PackageFileUtils.readFrameworkFile(activity, appHost.finAppInfo, "script/game-frame.html")
        val html = if (gameFrameContent != null) {
            String(gameFrameContent)
        } else {
            val gameFrame = config.getFrameworkGameFrameHtml(activity)
            gameFrame.readText()
        }
        // The base URL is the source directory as a file URL plus a separator, so relative paths
        // in the page resolve inside the mini app source.
        val baseDir = FileUtils.toFileUrl(localDirectory) + File.separator
        val appData = ScriptInjector.buildAppData(appHost)
        val content = webView.buildHtml(html, appHost.navigationBar?.toJSONObject(), appData, null)
        webView.loadDataWithBaseURL(baseDir, content, "text/html", "UTF-8", null)
        // Adding the view last makes isAttached true, so any later load returns early.
        container.addView(webView)
    }

    override fun startGame() {
        // Example: the first check runs after 200 ms. Each layout pass at the same screen size
        // pushes it 100 ms further, while a change in screen size injects at once.
        if (applyGameConfig()) {
            val initialScreenSize =
                activity.resources.configuration.let { Size(it.screenWidthDp, it.screenHeightDp) }
            val listener = LayoutChangeListener(this, initialScreenSize)
            container.addOnLayoutChangeListener(listener)
            MainHandler.getHandler().postDelayed(listener.checkRunnable, 200L)
        } else {
            injectGameJs()
        }
    }

    /**
     * Delays game.js injection until a layout pass changes the screen size or layout stays quiet
     * for the delay. Both paths remove the listener, so each listener injects once.
     */
    private class LayoutChangeListener(
        private val webViewContainer: WebViewContainer,
        private val initialScreenSize: Size
    ) : View.OnLayoutChangeListener {

        // Runs once no further layout change arrives within the delay
        val checkRunnable = Runnable {
            webViewContainer.container.removeOnLayoutChangeListener(this)
            webViewContainer.injectGameJs()
        }

        override fun onLayoutChange(
            v: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // Sizes are compared in dp from the current configuration; for example, 360x640 at
            // start against 640x360 after rotation counts as a change.
            val screenSize =
                webViewContainer.activity.resources.configuration.let {
                    Size(it.screenWidthDp, it.screenHeightDp)
                }
            if (screenSize != initialScreenSize) {
                webViewContainer.container.removeOnLayoutChangeListener(this)
                MainHandler.getHandler().removeCallbacks(checkRunnable)
                webViewContainer.injectGameJs()
            } else {
                // Same size: the pending check is cancelled and rescheduled, so a burst of layout
                // passes ends in a single check 100 ms after the last one.
                MainHandler.getHandler().removeCallbacks(checkRunnable)
                MainHandler.getHandler().postDelayed(checkRunnable, 100L)
            }
        }
    }

    /**
     * Adapts the loader callback to the single nullable-bitmap function, with failure mapped to
     * null.
     */
    private class AvatarCallback(
        private val onGet: (bitmap: Bitmap?) -> Unit
    ) : BitmapCallback {
        override fun onLoadSuccess(result: Bitmap) {
            onGet(result)
        }

        override fun onLoadFailure() {
            onGet(null)
        }
    }

    companion object {
        private const val TAG = "WebViewContainer"
    }
}
