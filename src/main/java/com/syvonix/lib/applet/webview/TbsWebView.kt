/*
 * Adapts the X5 web view to the runtime's IWebView interface, so callers never handle X5 types.
 * The X5 view is created lazily on the first call that needs it, and almost every member forwards
 * straight to it. The runtime's WebViewClient and WebChromeClient are each wrapped in an X5 client
 * built on the fly. That wrapper swaps X5's own view argument for this object and turns X5
 * request, error, result and callback objects into runtime or android.webkit types through the
 * private adapter classes at the end. Calling setWebViewClient or setWebChromeClient again
 * installs a new wrapper, and the getters return the last runtime client stored.
 */
package com.syvonix.lib.applet.webview

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Picture
import android.net.Uri
import android.net.http.SslCertificate
import android.os.Bundle
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.webkit.ValueCallback
import android.webkit.WebBackForwardList
import android.webkit.WebSettings
import androidx.annotation.RequiresApi
import com.syvonix.lib.applet.modules.ext.createWithConfigurationRestore
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.mainHandler
import com.tencent.smtt.export.external.interfaces.ClientCertRequest
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.export.external.interfaces.JsPromptResult
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.export.external.interfaces.PermissionRequest
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebStorage
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

/**
 * context is captured by the lazy initializer and used only when the X5 view is first created.
 * forShowComponent is fixed at construction and decides whether that view also gets a callback
 * client and a client extension.
 */
internal class TbsWebView(context: Context, forShowComponent: Boolean) : IWebView {
    companion object {
        /**
         * Log tag for the warnings in executeJavaScript and the debug line in setScrollBarEnabled.
         */
        private const val TAG = "TbsWebView"
    }

    /**
     * Returns true unconditionally, even when isUseX5Core reports that no X5 extension is present.
     */
    override fun isTbsWebView(): Boolean = true

    /**
     * Nothing is built until the first member that reads nativeWebView runs. Kotlin's default lazy
     * mode is synchronized, so two threads that touch the view first at the same time still get a
     * single instance. The view is constructed inside the block passed to
     * createWithConfigurationRestore.
     */
    private val lazyWebView = lazy {
        context.createWithConfigurationRestore {
            ConfigurableWebView(context).apply {
                // Only component views get a WebViewCallbackClient bound to the view. The client
                // extension is added only when x5WebViewExtension is non-null. When it is null,
                // the extension step is skipped without logging.
                if (forShowComponent) {
                    val callbackClient = WebViewCallbackClient(this)
                    setWebViewCallbackClient(callbackClient)
                    x5WebViewExtension?.setWebViewClientExtension(WebViewClientExtension(callbackClient))
                }
            }
        }
    }
    /**
     * Every read returns the same lazily created instance, so any delegate below that reads it
     * creates the view as a side effect.
     */
    private val nativeWebView: com.tencent.smtt.sdk.WebView
        get() = lazyWebView.value

    /**
     * Changed only through setDestroyed. destroy() does not touch it, and executeJavaScript reads
     * it to decide whether to drop a script.
     */
    private var destroyed = false
    /**
     * Stored and returned unchanged. Nothing else in this class reads it.
     */
    private var webViewShouldBeTouched: Boolean = false
    /**
     * The runtime client last passed to setWebViewClient. X5 holds a wrapper around it, not this
     * object.
     */
    private var webViewClient: WebViewClient? = null
    /**
     * The runtime chrome client last passed to setWebChromeClient, kept so getWebChromeClient can
     * return it. X5 holds only the anonymous wrapper.
     */
    private var webChromeClient: WebChromeClient? = null
    /**
     * Written only by setOnScrollListener. The X5 view is not given this listener.
     */
    private var onScrollListener: IWebView.OnScrollListener? = null

    /**
     * Reads the flag without touching nativeWebView, so asking after teardown does not create a
     * view.
     */
    override fun isDestroyed(): Boolean {
        return destroyed
    }

    override fun setDestroyed(destroyed: Boolean) {
        this.destroyed = destroyed
    }

    /**
     * Registers obj on the X5 view under interfaceName, creating the view first if this is its
     * first use.
     */
    override fun addJavascriptInterface(obj: Any, interfaceName: String) {
        nativeWebView.addJavascriptInterface(obj, interfaceName)
    }

    /**
     * Precondition: the inner view returned by getInnerView must be a ViewGroup, otherwise the
     * cast throws ClassCastException before anything is added.
     */
    override fun addToInnerView(view: View, width: Int, height: Int) {
        (getInnerView() as android.view.ViewGroup).addView(view, width, height)
    }

    /**
     * Same cast precondition as the width/height overload. The caller's layout params are passed
     * to addView unchanged.
     */
    override fun addToInnerView(view: View, params: ViewGroup.LayoutParams) {
        (getInnerView() as android.view.ViewGroup).addView(view, params)
    }

    override fun canGoBack(): Boolean {
        return nativeWebView.canGoBack()
    }

    /**
     * As with the platform WebView, steps is relative to the current history entry. For example,
     * -2 asks whether two entries back exist and +1 asks whether one forward entry exists.
     */
    override fun canGoBackOrForward(steps: Int): Boolean {
        return nativeWebView.canGoBackOrForward(steps)
    }

    override fun canGoForward(): Boolean {
        return nativeWebView.canGoForward()
    }

    override fun canZoomIn(): Boolean {
        return nativeWebView.canZoomIn()
    }

    override fun canZoomOut(): Boolean {
        return nativeWebView.canZoomOut()
    }

    override fun capturePicture(): Picture? {
        return nativeWebView.capturePicture()
    }

    override fun clearCache(includeDiskFiles: Boolean) {
        nativeWebView.clearCache(includeDiskFiles)
    }

    override fun clearFormData() {
        nativeWebView.clearFormData()
    }

    override fun clearHistory() {
        nativeWebView.clearHistory()
    }

    override fun clearSslPreferences() {
        nativeWebView.clearSslPreferences()
    }

    override fun clearView() {
        nativeWebView.clearView()
    }

    /**
     * The X5 history copy is converted by toWebBackForwardList, so callers get an android.webkit
     * type.
     */
    override fun copyBackForwardList(): WebBackForwardList {
        return nativeWebView.copyBackForwardList().toWebBackForwardList()
    }

    /**
     * X5's adapter is returned untyped as Any?, so callers must cast it themselves.
     */
    override fun createPrintDocumentAdapter(documentName: String): Any? {
        return nativeWebView.createPrintDocumentAdapter(documentName)
    }

    /**
     * Tears down the X5 view but leaves the destroyed flag as it was. Only setDestroyed(true)
     * makes executeJavaScript start dropping scripts.
     */
    override fun destroy() {
        nativeWebView.destroy()
    }

    override fun documentHasImages(response: Message) {
        nativeWebView.documentHasImages(response)
    }

    /**
     * Drops the script with a warning once destroyed. On the main thread it evaluates at once;
     * from any other thread it posts the evaluation, so results arrive later and in post order.
     */
    override fun executeJavaScript(script: String, callback: ValueCallback<String>?) {
        // Checking before posting avoids queueing work for a view already marked destroyed.
        if (isDestroyed()) {
            FLog.w(TAG, "executeJavaScript return, webView destroyed, script=$script")
            return
        }
        // Equal loopers mean the caller is already on the main thread, so the script can be
        // evaluated directly without a post.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // StringValueCallback forwards the script's result and tolerates a null callback.
            nativeWebView.evaluateJavascript(script, StringValueCallback(callback))
        } else {
            // The runnable runs later through mainHandler(), so the destroyed state may have
            // changed by the time it executes.
            mainHandler().post {
                // Checked again because setDestroyed(true) may have run between the post and this
                // runnable; without it a torn-down view could still be asked to evaluate.
                if (isDestroyed()) {
                    FLog.w(TAG, "executeJavaScript return, webView destroyed, script=$script")
                    return@post
                }
                // Does the same forwarding as StringValueCallback: the result, possibly null, goes
                // to the caller's callback if there is one.
                nativeWebView.evaluateJavascript(script, object : com.tencent.smtt.sdk.ValueCallback<String> {
                    override fun onReceiveValue(s: String?) {
                        callback?.onReceiveValue(s)
                    }
                })
            }
        }
    }

    override fun flingScroll(vx: Int, vy: Int) {
        nativeWebView.flingScroll(vx, vy)
    }

    override fun freeMemory() {
        nativeWebView.freeMemory()
    }

    override fun getCertificate(): SslCertificate? {
        return nativeWebView.certificate
    }

    override fun getContentHeight(): Int {
        return nativeWebView.contentHeight
    }

    override fun getFavicon(): Bitmap? {
        return nativeWebView.favicon
    }

    /**
     * Host and realm are passed through unchanged. X5's stored credentials are returned as it
     * gives them.
     */
    override fun getHttpAuthUsernamePassword(host: String?, realm: String?): Array<String?>? {
        return nativeWebView.getHttpAuthUsernamePassword(host, realm)
    }

    /**
     * Returns the X5 view's view property, which may differ from getWebView, which returns the X5
     * WebView object itself. addToInnerView adds children to this one.
     */
    override fun getInnerView(): View {
        return nativeWebView.view
    }

    override fun getOriginalUrl(): String? {
        return nativeWebView.originalUrl
    }

    override fun getProgress(): Int {
        return nativeWebView.progress
    }

    override fun getRendererPriorityWaivedWhenNotVisible(): Boolean {
        return nativeWebView.rendererPriorityWaivedWhenNotVisible
    }

    override fun getRendererRequestedPriority(): Int {
        return nativeWebView.rendererRequestedPriority
    }

    override fun getScale(): Float {
        return nativeWebView.scale
    }

    /**
     * X5's settings are wrapped into android.webkit.WebSettings by toWebSettings, which also
     * receives the view.
     */
    override fun getSettings(): WebSettings {
        return nativeWebView.settings.toWebSettings(nativeWebView)
    }

    override fun getTitle(): String? {
        return nativeWebView.title
    }

    override fun getUrl(): String? {
        return nativeWebView.url
    }

    override fun getVisibleTitleHeight(): Int {
        return nativeWebView.visibleTitleHeight
    }

    /**
     * Returns the runtime client as passed in, not the X5 wrapper installed around it.
     */
    override fun getWebChromeClient(): WebChromeClient? {
        return webChromeClient
    }

    override fun getWebScrollX(): Int {
        return nativeWebView.webScrollX
    }

    override fun getWebScrollY(): Int {
        return nativeWebView.webScrollY
    }

    /**
     * The X5 WebView itself as a plain View. setScrollBarEnabled applies its scrollbar flags here.
     */
    override fun getWebView(): View {
        return nativeWebView
    }

    override fun getWebViewClient(): WebViewClient? {
        return webViewClient
    }

    override fun goBack() {
        nativeWebView.goBack()
    }

    override fun goBackOrForward(steps: Int) {
        nativeWebView.goBackOrForward(steps)
    }

    override fun goForward() {
        nativeWebView.goForward()
    }

    /**
     * Copies type and extra into a new HitTestResult, so the returned value is a snapshot and
     * later touches do not change it.
     */
    override fun hitTestResult(): HitTestResult {
        return nativeWebView.hitTestResult.run { HitTestResult(type, extra) }
    }

    override fun invokeZoomPicker() {
        nativeWebView.invokeZoomPicker()
    }

    override fun isPrivateBrowsingEnabled(): Boolean {
        return nativeWebView.isPrivateBrowsingEnabled
    }

    /**
     * True exactly when the X5 extension is non-null. When it is false, setScrollBarEnabled skips
     * its extension steps and the constructor attaches no client extension.
     */
    override fun isUseX5Core(): Boolean {
        return nativeWebView.x5WebViewExtension != null
    }

    override fun isWebViewShouldBeTouched(): Boolean {
        return webViewShouldBeTouched
    }

    override fun loadData(data: String, mimeType: String?, encoding: String?) {
        nativeWebView.loadData(data, mimeType, encoding)
    }

    override fun loadDataWithBaseURL(baseUrl: String?, data: String, mimeType: String?, encoding: String?, historyUrl: String?) {
        nativeWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
    }

    override fun loadUrl(url: String) {
        nativeWebView.loadUrl(url)
    }

    /**
     * extraHeaders is handed to X5 as the same map object, without copying.
     */
    override fun loadUrl(url: String, extraHeaders: MutableMap<String, String>) {
        nativeWebView.loadUrl(url, extraHeaders)
    }

    override fun onPause() {
        nativeWebView.onPause()
    }

    override fun onResume() {
        nativeWebView.onResume()
    }

    override fun overlayHorizontalScrollbar(): Boolean {
        return nativeWebView.overlayHorizontalScrollbar()
    }

    override fun overlayVerticalScrollbar(): Boolean {
        return nativeWebView.overlayVerticalScrollbar()
    }

    override fun pageDown(bottom: Boolean): Boolean {
        return nativeWebView.pageDown(bottom)
    }

    override fun pageUp(top: Boolean): Boolean {
        return nativeWebView.pageUp(top)
    }

    override fun pauseTimers() {
        nativeWebView.pauseTimers()
    }

    /**
     * postData is sent unchanged as the request body for url.
     */
    override fun postUrl(url: String, postData: ByteArray) {
        nativeWebView.postUrl(url, postData)
    }

    override fun reload() {
        nativeWebView.reload()
    }

    override fun removeJavascriptInterface(interfaceName: String) {
        nativeWebView.removeJavascriptInterface(interfaceName)
    }

    override fun requestFocusNodeHref(hrefMsg: Message?) {
        nativeWebView.requestFocusNodeHref(hrefMsg)
    }

    override fun requestImageRef(msg: Message) {
        nativeWebView.requestImageRef(msg)
    }

    /**
     * Meant for a bundle filled by saveState. X5's returned history is converted by
     * toWebBackForwardList.
     */
    override fun restoreState(inState: Bundle): WebBackForwardList? {
        return nativeWebView.restoreState(inState).toWebBackForwardList()
    }

    override fun resumeTimers() {
        nativeWebView.resumeTimers()
    }

    override fun savePassword(host: String, username: String, password: String) {
        nativeWebView.savePassword(host, username, password)
    }

    /**
     * Fills outState for a later restoreState and converts the returned history the same way.
     */
    override fun saveState(outState: Bundle): WebBackForwardList? {
        return nativeWebView.saveState(outState).toWebBackForwardList()
    }

    /**
     * X5 reports the saved file name through WebArchiveCallbackAdapter, which hands it to the
     * caller's callback.
     */
    override fun saveWebArchive(basename: String, autoname: Boolean, callback: ValueCallback<String?>) {
        nativeWebView.saveWebArchive(basename, autoname, WebArchiveCallbackAdapter(callback))
    }

    override fun saveWebArchive(filename: String) {
        nativeWebView.saveWebArchive(filename)
    }

    override fun setCertificate(value: SslCertificate?) {
        nativeWebView.setCertificate(value)
    }

    /**
     * An adapter is installed even for a null listener. It then ignores download starts, so X5
     * never receives null.
     */
    override fun setDownloadListener(listener: DownloadListener?) {
        nativeWebView.setDownloadListener(DownloadListenerAdapter(listener))
    }

    override fun setHorizontalScrollbarOverlay(overlay: Boolean) {
        nativeWebView.setHorizontalScrollbarOverlay(overlay)
    }

    override fun setHttpAuthUsernamePassword(host: String?, realm: String?, username: String?, password: String?) {
        nativeWebView.setHttpAuthUsernamePassword(host, realm, username, password)
    }

    override fun setInitialScale(scaleInPercent: Int) {
        nativeWebView.setInitialScale(scaleInPercent)
    }

    override fun setMapTrackballToArrowKeys(setMap: Boolean) {
        nativeWebView.setMapTrackballToArrowKeys(setMap)
    }

    override fun setNetworkAvailable(networkUp: Boolean) {
        nativeWebView.setNetworkAvailable(networkUp)
    }

    /**
     * Only the field changes. The X5 view is not told about the listener.
     */
    override fun setOnScrollListener(listener: IWebView.OnScrollListener?) {
        this.onScrollListener = listener
    }

    /**
     * Like setDownloadListener, a null listener still installs an adapter, and that adapter
     * ignores new pictures.
     */
    override fun setPictureListener(listener: android.webkit.WebView.PictureListener?) {
        nativeWebView.setPictureListener(PictureListenerAdapter(listener))
    }

    override fun setRendererPriorityPolicy(rendererRequestedPriority: Int, waivedWhenNotVisible: Boolean) {
        nativeWebView.setRendererPriorityPolicy(rendererRequestedPriority, waivedWhenNotVisible)
    }

    /**
     * The outer view's flags are always applied. The X5 extension's flags, which come after, are
     * set only when the extension exists.
     */
    override fun setScrollBarEnabled(horizontalEnabled: Boolean, verticalEnabled: Boolean) {
        // getWebView returns nativeWebView, so these two lines set the flags on the X5 view
        // object.
        getWebView().isHorizontalScrollBarEnabled = horizontalEnabled
        getWebView().isVerticalScrollBarEnabled = verticalEnabled
        // The extension is read once here and, after the null check, receives all four calls
        // below.
        val ix5WebViewExtension = nativeWebView.x5WebViewExtension
        if (nativeWebView.x5WebViewExtension == null) {
            // X5内核未加载的时候，不会调用这个方法
            FLog.d(TAG, "setScrollBarEnabled ix5WebViewExtension is null")
            return
        }
        // The extension's own scrollbar switches are set to the same values as the outer view's.
        ix5WebViewExtension.setHorizontalScrollBarEnabled(horizontalEnabled)
        ix5WebViewExtension.setVerticalScrollBarEnabled(verticalEnabled)
        // Both track drawables are set to null after the enable flags.
        ix5WebViewExtension.setHorizontalTrackDrawable(null)
        ix5WebViewExtension.setVerticalTrackDrawable(null)
    }

    /**
     * style is assigned to the X5 view's scrollBarStyle property unchanged.
     */
    override fun setScrollBarStyle(style: Int) {
        nativeWebView.scrollBarStyle = style
    }

    override fun setVerticalScrollbarOverlay(overlay: Boolean) {
        nativeWebView.setVerticalScrollbarOverlay(overlay)
    }

    /**
     * Stores the runtime client, then installs a fresh X5 wrapper around it, replacing any earlier
     * one.
     */
    override fun setWebChromeClient(client: WebChromeClient?) {
        this.webChromeClient = client
        // For a null client, client?.run yields null, so X5 receives null and no wrapper is built.
        nativeWebView.setWebChromeClient(client?.run {
            // Each override forwards to the captured client. Wherever X5 passes its own WebView,
            // the wrapper passes this@TbsWebView so the runtime only sees IWebView. X5 callback
            // objects are wrapped in the private adapters below.
            object: com.tencent.smtt.sdk.WebChromeClient() {
                override fun getDefaultVideoPoster(): Bitmap? {
                    return client.getDefaultVideoPoster()
                }

                override fun getVideoLoadingProgressView(): View? {
                    return client.getVideoLoadingProgressView()
                }

                /**
                 * The runtime answers through StringArrayCallbackAdapter, which hands the visited
                 * URLs back to X5's callback.
                 */
                override fun getVisitedHistory(callback: com.tencent.smtt.sdk.ValueCallback<Array<String>>) {
                    client.getVisitedHistory(StringArrayCallbackAdapter(callback))
                }

                /**
                 * X5's window argument is ignored. The runtime is always told this TbsWebView is
                 * closing.
                 */
                override fun onCloseWindow(window: com.tencent.smtt.sdk.WebView?) {
                    client.onCloseWindow(this@TbsWebView)
                }

                /**
                 * Rebuilds a platform ConsoleMessage from X5's message, source id, line number and
                 * level, and returns the runtime's Boolean to X5.
                 */
                override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                    return client.onConsoleMessage(consoleMessage.run {
                        android.webkit.ConsoleMessage(
                            message(),
                            sourceId(),
                            lineNumber(),
                            messageLevel().run {
                                // Maps each X5 level to the platform level of the same name, for
                                // example X5 WARNING to platform WARNING. The when covers the five
                                // X5 levels listed.
                                when(this) {
                                    ConsoleMessage.MessageLevel.WARNING -> android.webkit.ConsoleMessage.MessageLevel.WARNING
                                    ConsoleMessage.MessageLevel.TIP -> android.webkit.ConsoleMessage.MessageLevel.TIP
                                    ConsoleMessage.MessageLevel.LOG -> android.webkit.ConsoleMessage.MessageLevel.LOG
                                    ConsoleMessage.MessageLevel.DEBUG -> android.webkit.ConsoleMessage.MessageLevel.DEBUG
                                    ConsoleMessage.MessageLevel.ERROR -> android.webkit.ConsoleMessage.MessageLevel.ERROR
                                }
                            }
                        )
                    })
                }

                /**
                 * resultMsg is passed through unchanged, so the runtime can complete the
                 * new-window request with it.
                 */
                override fun onCreateWindow(view: com.tencent.smtt.sdk.WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
                    return client.onCreateWindow(this@TbsWebView, isDialog, isUserGesture, resultMsg)
                }

                override fun onExceededDatabaseQuota(
                    url: String?,
                    databaseIdentifier: String?,
                    quota: Long,
                    estimatedDatabaseSize: Long,
                    totalQuota: Long,
                    quotaUpdater: WebStorage.QuotaUpdater
                ) {
                    // QuotaUpdaterAdapter lets the quota the runtime chooses reach X5's updater.
                    client.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, QuotaUpdaterAdapter(quotaUpdater))
                }

                override fun onGeolocationPermissionsHidePrompt() {
                    client.onGeolocationPermissionsHidePrompt()
                }

                override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissionsCallback) {
                    // The runtime's invoke(origin, allow, retain) reaches X5's callback through
                    // GeolocationPermissionsCallbackAdapter.
                    client.onGeolocationPermissionsShowPrompt(origin, GeolocationPermissionsCallbackAdapter(callback))
                }

                override fun onHideCustomView() {
                    client.onHideCustomView()
                }

                override fun onJsAlert(
                    view: com.tencent.smtt.sdk.WebView?,
                    url: String?,
                    message: String?,
                    result: JsResult
                ): Boolean {
                    // X5's JsResult is converted by toJsResult, and the runtime's Boolean goes
                    // back to X5 unchanged. onJsBeforeUnload and onJsConfirm below follow the same
                    // path.
                    return client.onJsAlert(this@TbsWebView, url, message, result.toJsResult())
                }

                override fun onJsBeforeUnload(
                    view: com.tencent.smtt.sdk.WebView?,
                    url: String?,
                    message: String?,
                    result: JsResult
                ): Boolean {
                    return client.onJsBeforeUnload(this@TbsWebView, url, message, result.toJsResult())
                }

                override fun onJsConfirm(
                    view: com.tencent.smtt.sdk.WebView?,
                    url: String?,
                    message: String?,
                    result: JsResult
                ): Boolean {
                    return client.onJsConfirm(this@TbsWebView, url, message, result.toJsResult())
                }

                override fun onJsPrompt(
                    view: com.tencent.smtt.sdk.WebView?,
                    url: String?,
                    message: String?,
                    defaultValue: String?,
                    result: JsPromptResult
                ): Boolean {
                    // Prompts use toJsPromptResult instead of toJsResult, and defaultValue passes
                    // through untouched.
                    return client.onJsPrompt(this@TbsWebView, url, message, defaultValue, result.toJsPromptResult())
                }

                /**
                 * Has no view argument, so the call is forwarded as it is.
                 */
                override fun onJsTimeout(): Boolean {
                    return client.onJsTimeout()
                }

                /**
                 * The runtime grants or denies through PermissionRequestAdapter, which acts on
                 * X5's request object.
                 */
                override fun onPermissionRequest(request: PermissionRequest) {
                    client.onPermissionRequest(PermissionRequestAdapter(request))
                }

                /**
                 * Cancellations are wrapped in CanceledPermissionRequestAdapter, which forwards
                 * the same members to X5's request.
                 */
                override fun onPermissionRequestCanceled(request: PermissionRequest) {
                    client.onPermissionRequestCanceled(CanceledPermissionRequestAdapter(request))
                }

                /**
                 * newProgress is forwarded unchanged together with this TbsWebView.
                 */
                override fun onProgressChanged(view: com.tencent.smtt.sdk.WebView?, newProgress: Int) {
                    client.onProgressChanged(this@TbsWebView, newProgress)
                }

                override fun onReceivedIcon(view: com.tencent.smtt.sdk.WebView?, icon: Bitmap) {
                    client.onReceivedIcon(this@TbsWebView, icon)
                }

                override fun onReceivedTitle(view: com.tencent.smtt.sdk.WebView?, title: String) {
                    client.onReceivedTitle(this@TbsWebView, title)
                }

                override fun onReceivedTouchIconUrl(view: com.tencent.smtt.sdk.WebView?, url: String, precomposed: Boolean) {
                    client.onReceivedTouchIconUrl(this@TbsWebView, url, precomposed)
                }

                override fun onRequestFocus(view: com.tencent.smtt.sdk.WebView?) {
                    client.onRequestFocus(this@TbsWebView)
                }

                /**
                 * Hiding the custom view from the runtime side reaches X5 through
                 * CustomViewCallbackAdapter.
                 */
                override fun onShowCustomView(view: View, callback: IX5WebChromeClient.CustomViewCallback) {
                    client.onShowCustomView(view, CustomViewCallbackAdapter(callback))
                }

                override fun onShowFileChooser(
                    webView: com.tencent.smtt.sdk.WebView?,
                    filePathCallback: com.tencent.smtt.sdk.ValueCallback<Array<Uri>>,
                    fileChooserParams: com.tencent.smtt.sdk.WebChromeClient.FileChooserParams
                ): Boolean {
                    // Both X5's result callback and its parameters are wrapped, and the runtime's
                    // Boolean goes back to X5 unchanged.
                    return client.onShowFileChooser(this@TbsWebView, FileChooserCallbackAdapter(filePathCallback), FileChooserParamsAdapter(fileChooserParams))
                }

                /**
                 * Single-file chooser variant. The one picked Uri reaches X5 through
                 * UriValueCallbackAdapter.
                 */
                override fun openFileChooser(uploadFile: com.tencent.smtt.sdk.ValueCallback<Uri>, acceptType: String, capture: String) {
                    client.openFileChooser(UriValueCallbackAdapter(uploadFile), acceptType, capture)
                }

                /**
                 * The overload that carries requestedOrientation uses CustomViewCallbackAdapter2
                 * and passes the orientation unchanged.
                 */
                override fun onShowCustomView(view: View, requestedOrientation: Int, callback: IX5WebChromeClient.CustomViewCallback) {
                    client.onShowCustomView(view, requestedOrientation, CustomViewCallbackAdapter2(callback))
                }
            }
        })
    }

    /**
     * Replaces X5's client each time it is called. For a non-null client a new wrapper is built
     * and the field is updated afterwards.
     */
    override fun setWebViewClient(client: WebViewClient?) {
        // For null, X5's client is cleared before the field, and the early return skips building a
        // wrapper.
        if (client == null) {
            nativeWebView.setWebViewClient(null)
            this.webViewClient = null
            return
        }
        // As with the chrome wrapper, each override passes this@TbsWebView in place of X5's view
        // and converts X5 request, response, error and handler objects before forwarding.
        nativeWebView.setWebViewClient(object: com.tencent.smtt.sdk.WebViewClient() {
            override fun doUpdateVisitedHistory(view: com.tencent.smtt.sdk.WebView?, url: String?, isReload: Boolean) {
                client.doUpdateVisitedHistory(this@TbsWebView, url, isReload)
            }
            // Both Messages are handed over unchanged, so the runtime decides which one to send.
            override fun onFormResubmission(view: com.tencent.smtt.sdk.WebView?, dontResend: Message, resend: Message?) {
                client.onFormResubmission(this@TbsWebView, dontResend, resend)
            }
            override fun onLoadResource(view: com.tencent.smtt.sdk.WebView?, url: String?) {
                client.onLoadResource(this@TbsWebView, url)
            }
            override fun onPageCommitVisible(view: com.tencent.smtt.sdk.WebView?, url: String?) {
                client.onPageCommitVisible(this@TbsWebView, url)
            }
            override fun onPageFinished(view: com.tencent.smtt.sdk.WebView?, url: String?) {
                client.onPageFinished(this@TbsWebView, url)
            }
            override fun onPageStarted(view: com.tencent.smtt.sdk.WebView?, url: String?, favicon: Bitmap?) {
                client.onPageStarted(this@TbsWebView, url, favicon)
            }
            // ClientCertRequestAdapter lets the runtime's proceed, ignore or cancel reach X5's
            // request.
            @RequiresApi(21)
            override fun onReceivedClientCertRequest(view: com.tencent.smtt.sdk.WebView?, request: ClientCertRequest) {
                client.onReceivedClientCertRequest(this@TbsWebView, ClientCertRequestAdapter(request))
            }
            override fun onReceivedError(
                view: com.tencent.smtt.sdk.WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                client.onReceivedError(this@TbsWebView, errorCode, description, failingUrl)
            }
            // X5 may pass a null handler here. HttpAuthHandlerAdapter accepts it, and its calls
            // then do nothing.
            override fun onReceivedHttpAuthRequest(
                view: com.tencent.smtt.sdk.WebView?,
                handler: com.tencent.smtt.export.external.interfaces.HttpAuthHandler?,
                host: String?,
                realm: String?
            ) {
                client.onReceivedHttpAuthRequest(this@TbsWebView, HttpAuthHandlerAdapter(handler), host, realm)
            }
            @RequiresApi(21)
            override fun onReceivedHttpError(
                view: com.tencent.smtt.sdk.WebView?,
                request: WebResourceRequest,
                errorResponse: WebResourceResponse
            ) {
                // Any Exception thrown while converting the request or response, or by the runtime
                // client, is printed and swallowed, so X5's callback always returns normally.
                try {
                    client.onReceivedHttpError(this@TbsWebView, request.toWebResourceRequest(), errorResponse.toWebResourceResponse())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            override fun onReceivedLoginRequest(view: com.tencent.smtt.sdk.WebView?, realm: String?, account: String?, args: String?) {
                client.onReceivedLoginRequest(this@TbsWebView, realm, account, args)
            }
            override fun onReceivedSslError(
                view: com.tencent.smtt.sdk.WebView?,
                handler: com.tencent.smtt.export.external.interfaces.SslErrorHandler?,
                error: SslError
            ) {
                // A platform SslError is rebuilt from X5's primary error, certificate and url. The
                // possibly null handler is wrapped by SslErrorHandlerAdapter.
                client.onReceivedSslError(this@TbsWebView, SslErrorHandlerAdapter(handler), error.run { android.net.http.SslError(primaryError, certificate, url) })
            }

            override fun onRenderProcessGone(
                view: com.tencent.smtt.sdk.WebView?,
                detail: com.tencent.smtt.sdk.WebViewClient.RenderProcessGoneDetail?
            ): Boolean {
                // A null detail is still wrapped, and the adapter then reports didCrash as false.
                return client.onRenderProcessGone(this@TbsWebView, RenderProcessGoneDetailAdapter(detail))
            }

            override fun onScaleChanged(view: com.tencent.smtt.sdk.WebView?, oldScale: Float, newScale: Float) {
                client.onScaleChanged(this@TbsWebView, oldScale, newScale)
            }

            override fun onTooManyRedirects(view: com.tencent.smtt.sdk.WebView?, cancelMsg: Message?, continueMsg: Message?) {
                client.onTooManyRedirects(this@TbsWebView, cancelMsg, continueMsg)
            }
            override fun onUnhandledKeyEvent(view: com.tencent.smtt.sdk.WebView?, event: KeyEvent?) {
                client.onUnhandledKeyEvent(this@TbsWebView, event)
            }
            @RequiresApi(21)
            override fun shouldInterceptRequest(view: com.tencent.smtt.sdk.WebView?, url: String?): WebResourceResponse? {
                // A null response from the runtime stays null. A non-null one is converted back to
                // X5's type by toX5WebResourceResponse.
                return client.shouldInterceptRequest(this@TbsWebView, url)?.toX5WebResourceResponse()
            }
            override fun shouldOverrideKeyEvent(view: com.tencent.smtt.sdk.WebView?, event: KeyEvent?): Boolean {
                return client.shouldOverrideKeyEvent(this@TbsWebView, event)
            }
            override fun shouldOverrideUrlLoading(view: com.tencent.smtt.sdk.WebView?, url: String?): Boolean {
                // URL-string variant. The request-based overload below converts the request with
                // toWebResourceRequest before forwarding.
                return client.shouldOverrideUrlLoading(this@TbsWebView, url)
            }

            // The request-based error variant. WebResourceErrorAdapter stands in when X5 gives no
            // error object.
            @RequiresApi(21)
            override fun onReceivedError(view: com.tencent.smtt.sdk.WebView?, request: WebResourceRequest, error: com.tencent.smtt.export.external.interfaces.WebResourceError?) {
                client.onReceivedError(
                    this@TbsWebView,
                    request.toWebResourceRequest(),
                    WebResourceErrorAdapter(error)
                )
            }

            @RequiresApi(21)
            override fun shouldOverrideUrlLoading(view: com.tencent.smtt.sdk.WebView?, request: WebResourceRequest): Boolean {
                return client.shouldOverrideUrlLoading(this@TbsWebView, request.toWebResourceRequest())
            }

            @RequiresApi(21)
            override fun shouldInterceptRequest(view: com.tencent.smtt.sdk.WebView?, request: WebResourceRequest): WebResourceResponse? {
                // Same null passthrough and conversion as the URL-string overload, with the
                // request converted first.
                return client.shouldInterceptRequest(this@TbsWebView, request.toWebResourceRequest())?.toX5WebResourceResponse()
            }

            @RequiresApi(21)
            override fun shouldInterceptRequest(view: com.tencent.smtt.sdk.WebView?, request: WebResourceRequest, extraData: Bundle?): WebResourceResponse? {
                // extraData is forwarded unchanged alongside the converted request.
                return client.shouldInterceptRequest(this@TbsWebView, request.toWebResourceRequest(), extraData)?.toX5WebResourceResponse()
            }
        })
        // The field is set only after X5 has the wrapper, so getWebViewClient returns the client
        // that X5 is now calling.
        this.webViewClient = client
    }

    /**
     * Only stored. isWebViewShouldBeTouched returns it as is.
     */
    override fun setWebViewShouldBeTouched(touched: Boolean) {
        this.webViewShouldBeTouched = touched
    }

    override fun stopLoading() {
        nativeWebView.stopLoading()
    }

    override fun zoomIn(): Boolean {
        return nativeWebView.zoomIn()
    }

    override fun zoomOut(): Boolean {
        return nativeWebView.zoomOut()
    }

    /**
     * Turns X5's visited-history callback into a platform ValueCallback, so the runtime's array
     * reaches X5 unchanged, null included.
     */
    private class StringArrayCallbackAdapter(
        private val callback: com.tencent.smtt.sdk.ValueCallback<Array<String>>
    ) : ValueCallback<Array<String>> {

        override fun onReceiveValue(ss: Array<String>?) {
            callback.onReceiveValue(ss)
        }

    }

    /**
     * Exposes X5's permission request as a platform PermissionRequest. Origin and resources are
     * read live from X5 on each call, and grant or deny act on it directly.
     */
    @RequiresApi(21)
    private class PermissionRequestAdapter(private val request: PermissionRequest) :
        android.webkit.PermissionRequest() {
        override fun getOrigin(): Uri {
            return request.origin
        }

        override fun getResources(): Array<String> {
            return request.resources
        }

        /**
         * The granted resource array, possibly null, is passed to X5 unchanged.
         */
        override fun grant(ss: Array<String>?) {
            request.grant(ss)
        }

        override fun deny() {
            request.deny()
        }

    }

    /**
     * Forwards the same members to X5's request as PermissionRequestAdapter and is used for
     * cancellations.
     */
    @RequiresApi(21)
    private class CanceledPermissionRequestAdapter(private val request: PermissionRequest) :
        android.webkit.PermissionRequest() {
        override fun getOrigin(): Uri {
            return request.origin
        }

        override fun getResources(): Array<String> {
            return request.resources
        }

        override fun grant(ss: Array<String>?) {
            request.grant(ss)
        }

        override fun deny() {
            request.deny()
        }

    }

    /**
     * Reads every field from X5's parameters at call time instead of copying them at construction.
     */
    @RequiresApi(21)
    private class FileChooserParamsAdapter(private val params: com.tencent.smtt.sdk.WebChromeClient.FileChooserParams) :
        android.webkit.WebChromeClient.FileChooserParams() {
        override fun getMode(): Int {
            return params.mode
        }

        override fun getAcceptTypes(): Array<String> {
            return params.acceptTypes
        }

        override fun isCaptureEnabled(): Boolean {
            return params.isCaptureEnabled
        }

        override fun getTitle(): CharSequence? {
            return params.title
        }

        override fun getFilenameHint(): String? {
            return params.filenameHint
        }

        /**
         * The chooser intent is created by X5's own parameters object.
         */
        override fun createIntent(): Intent {
            return params.createIntent()
        }
    }

    /**
     * Exposes X5's client-certificate request as the platform type. Key types, principals, host
     * and port are read from X5, and the runtime's decision is forwarded.
     */
    private class ClientCertRequestAdapter(private val request: ClientCertRequest) :
        android.webkit.ClientCertRequest() {
        override fun getKeyTypes(): Array<String>? {
            return request.keyTypes
        }

        override fun getPrincipals(): Array<Principal>? {
            return request.principals
        }

        override fun getHost(): String {
            return request.host
        }

        override fun getPort(): Int {
            return request.port
        }

        /**
         * The private key and certificate chain reach X5 unchanged, nulls included.
         */
        override fun proceed(key: PrivateKey?, certificates: Array<out X509Certificate>?) {
            request.proceed(key, certificates)
        }

        override fun ignore() {
            request.ignore()
        }

        override fun cancel() {
            request.cancel()
        }

    }

    /**
     * Accepts a null X5 handler. Cancel and proceed then do nothing.
     */
    private class HttpAuthHandlerAdapter(private val handler: com.tencent.smtt.export.external.interfaces.HttpAuthHandler?) :
        HttpAuthHandler {
        override fun cancel() {
            handler?.cancel()
        }

        override fun useHttpAuthUsernamePassword(): Boolean {
            // With no X5 handler, the answer is false.
            return handler?.useHttpAuthUsernamePassword() ?: false
        }

        override fun proceed(username: String, password: String) {
            handler?.proceed(username, password)
        }

    }

    /** The script's result reaches the caller's callback, when there is one. */
    private class StringValueCallback(private val callback: ValueCallback<String>?) :
        com.tencent.smtt.sdk.ValueCallback<String> {
        /**
         * When no callback was given, the value is dropped.
         */
        override fun onReceiveValue(value: String?) {
            callback?.onReceiveValue(value)
        }
    }

    /** The saved archive's name (null on failure) reaches the caller's callback. */
    private class WebArchiveCallbackAdapter(private val callback: ValueCallback<String?>) :
        com.tencent.smtt.sdk.ValueCallback<String> {
        /**
         * Null is forwarded as well, since the callback's type accepts it.
         */
        override fun onReceiveValue(value: String?) {
            callback.onReceiveValue(value)
        }
    }

    /** X5's download starts reach the runtime's listener, when there is one. */
    private class DownloadListenerAdapter(private val listener: DownloadListener?) :
        com.tencent.smtt.sdk.DownloadListener {
        /**
         * All five download details are forwarded unchanged.
         */
        override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
            listener?.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength)
        }
    }

    /** New pictures reach the runtime's listener without the X5 view, as the system adapter does. */
    private class PictureListenerAdapter(private val listener: android.webkit.WebView.PictureListener?) :
        com.tencent.smtt.sdk.WebView.PictureListener {
        /**
         * X5's view argument is discarded, and only the picture is forwarded.
         */
        override fun onNewPicture(view: com.tencent.smtt.sdk.WebView?, picture: Picture?) {
            @Suppress("DEPRECATION")
            listener?.onNewPicture(null, picture)
        }
    }

    /**
     * Wraps X5's updater, so the quota the runtime sets is passed to X5 unchanged.
     */
    private class QuotaUpdaterAdapter(private val updater: WebStorage.QuotaUpdater) :
        android.webkit.WebStorage.QuotaUpdater {
        override fun updateQuota(newQuota: Long) {
            updater.updateQuota(newQuota)
        }
    }

    private class GeolocationPermissionsCallbackAdapter(private val callback: GeolocationPermissionsCallback) :
        android.webkit.GeolocationPermissions.Callback {
        /**
         * origin, allow and retain reach X5's callback unchanged.
         */
        override fun invoke(origin: String?, allow: Boolean, retain: Boolean) {
            callback.invoke(origin, allow, retain)
        }
    }

    private class CustomViewCallbackAdapter(private val callback: IX5WebChromeClient.CustomViewCallback) :
        android.webkit.WebChromeClient.CustomViewCallback {
        /**
         * Hiding the custom view from the runtime side is reported to X5's callback.
         */
        override fun onCustomViewHidden() {
            callback.onCustomViewHidden()
        }
    }

    /** The same forward, for the custom view shown with a requested orientation. */
    private class CustomViewCallbackAdapter2(private val callback: IX5WebChromeClient.CustomViewCallback) :
        android.webkit.WebChromeClient.CustomViewCallback {
        override fun onCustomViewHidden() {
            callback.onCustomViewHidden()
        }
    }

    /** The files a page's chooser picked (none when cancelled) reach X5. */
    private class FileChooserCallbackAdapter(private val callback: com.tencent.smtt.sdk.ValueCallback<Array<Uri>>) :
        ValueCallback<Array<Uri>> {
        override fun onReceiveValue(value: Array<Uri>?) {
            callback.onReceiveValue(value)
        }
    }

    private class UriValueCallbackAdapter(private val callback: com.tencent.smtt.sdk.ValueCallback<Uri>) :
        ValueCallback<Uri> {
        /**
         * The single picked Uri, or null, is handed to X5's callback.
         */
        override fun onReceiveValue(value: Uri?) {
            callback.onReceiveValue(value)
        }
    }

    /** With no X5 handler, proceed and cancel do nothing. */
    private class SslErrorHandlerAdapter(private val handler: com.tencent.smtt.export.external.interfaces.SslErrorHandler?) :
        SslErrorHandler {
        override fun proceed() {
            handler?.proceed()
        }

        override fun cancel() {
            handler?.cancel()
        }
    }

    private class RenderProcessGoneDetailAdapter(
        private val detail: com.tencent.smtt.sdk.WebViewClient.RenderProcessGoneDetail?
    ) : WebViewClient.RenderProcessGoneDetail {
        /**
         * Both a null detail and X5 reporting no crash give false. Only an explicit true from X5
         * gives true.
         */
        override fun didCrash(): Boolean {
            return detail?.didCrash() == true
        }
    }

    /** With no X5 error, the load failed for an unknown reason. */
    private class WebResourceErrorAdapter(
        private val error: com.tencent.smtt.export.external.interfaces.WebResourceError?
    ) : WebResourceError {
        /**
         * Falls back to the runtime WebViewClient's ERROR_UNKNOWN when X5 supplied no error.
         */
        override val errorCode: Int
            get() = error?.errorCode ?: WebViewClient.ERROR_UNKNOWN

        /**
         * Null when X5 supplied no error. Otherwise it is X5's description as given.
         */
        override val description: CharSequence?
            get() = error?.description
    }
}
