/*
 * Implements IWebView on top of an Android WebView that ContextViewFactory builds lazily the first
 * time a member reads it. Most members forward straight to that WebView. The loading and script
 * members first check a destroyed flag that only setDestroyed changes, so callers must set it when
 * they tear the view down. The client setters keep the caller's client and install platform
 * clients that put this wrapper in place of the platform WebView argument and adapt handler types.
 * Hole rendering places components beside the WebView in its parent and records them for touch
 * hit-testing.
 */
package com.syvonix.lib.applet.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Picture
import android.net.Uri
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.ClientCertRequest
import android.webkit.ConsoleMessage
import android.webkit.DownloadListener
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.RenderProcessGoneDetail
import android.webkit.ValueCallback
import android.webkit.WebBackForwardList
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView

import androidx.annotation.RequiresApi

import com.syvonix.lib.applet.cover.ICover
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.modules.ext.orZero
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.MainHandler
import com.syvonix.lib.applet.view.hole.ViewHoles

/**
 * Description: 系统内置webView
 */
class SystemWebView(
        context: Context,
        private val finAppConfig: FinAppConfig,
        forShowComponent: Boolean,
        private val finAppInfo: FinAppInfo?
) : IWebView {

    /**
     * Holds the ViewGroups that hole rendering placed beside the WebView, so touch hit-testing can
     * search them for ICover children.
     */
    private val holeRenderViews: MutableList<ViewGroup> by lazy(HoleRenderViewListFactory.instance)
    /**
     * Built on first read by ContextViewFactory.invoke under Kotlin's default synchronized lazy,
     * so getInnerView, getWebView or any forwarding call may be the one that creates it.
     * isDestroyed, the client getters and the flag setters never touch it.
     */
    private val webView: WebView by lazy(ContextViewFactory(this, context, forShowComponent))
    /**
     * Read by isDestroyed and by the early-return guards; setDestroyed is its only writer.
     */
    private var destroyed: Boolean = false
    internal var attached = false
    internal var scrollListener: IWebView.OnScrollListener? = null

    /**
     * Holds the caller's chrome client as last passed to setWebChromeClient, null included;
     * getWebChromeClient returns it.
     */
    private var chromeClient: WebChromeClient? = null
    /**
     * Holds the caller's view client as last passed to setWebViewClient; getWebViewClient returns
     * it.
     */
    private var viewClient: WebViewClient? = null
    /**
     * Stored and returned unchanged by the touch-flag setter and getter.
     */
    private var webViewShouldBeTouched: Boolean = false

    /**
     * After setDestroyed(true) this returns early with a warning log. Otherwise it registers obj
     * under interfaceName, and pages see the object only after their next load, as the platform
     * works.
     */
    @SuppressLint("JavascriptInterface")
    override fun addJavascriptInterface(obj: Any, interfaceName: String) {
        if (isDestroyed()) {
            FLog.w("WebKitWebView", "addJavascriptInterface return, webView destroyed")
            return
        }
        webView.addJavascriptInterface(obj, interfaceName)
    }

    /**
     * Builds ViewGroup.LayoutParams from the size and takes the same path as the params overload.
     * Width and height may also be the MATCH_PARENT or WRAP_CONTENT constants.
     */
    override fun addToInnerView(view: View, width: Int, height: Int) {
        addToInnerView(view, ViewGroup.LayoutParams(width, height))
    }

    /**
     * Hole rendering is used only when ViewHoles.resolveFlag accepts both the app-wide setting and
     * the per-app one (null when finAppInfo is null) and the view reports support; otherwise the
     * view becomes a child of the WebView itself. In the hole path the WebView must already sit in
     * a parent ViewGroup, or the cast throws. Inserting at the WebView's own index draws the view
     * beneath it: with the WebView at index 2, the view takes index 2 and the WebView moves to 3,
     * so the WebView's transparent background lets the view show through.
     */
    override fun addToInnerView(view: View, params: ViewGroup.LayoutParams) {
        if (ViewHoles.resolveFlag(finAppConfig.isEnableHoleRender(), finAppInfo?.isEnableHoleRender())
                && with(ViewHoles) { view.isSupportHoleRender() }) {
            //直接将组件添加到webView的父布局中，webView背景设置为透明
            webView.setBackgroundColor(0)
            (webView.parent as ViewGroup).addView(view, (webView.parent as ViewGroup).indexOfChild(webView), params)
            // Only ViewGroups are recorded, because hitTestHoleRenderViews searches their
            // descendants for ICover children. A plain View added this way is drawn but is not
            // hit-tested here.
            if (view is ViewGroup) {
                holeRenderViews.add(view)
            }
        } else {
            webView.addView(view, params)
        }
    }

    /**
     * Forwards the history check to the platform. Like the other plain forwarding members, it does
     * not consult the destroyed flag.
     */
    override fun canGoBack(): Boolean {
        return webView.canGoBack()
    }

    /**
     * Negative steps look back and positive steps look forward in the history, so -2 asks whether
     * an entry two steps back exists.
     */
    override fun canGoBackOrForward(steps: Int): Boolean {
        return webView.canGoBackOrForward(steps)
    }

    override fun canGoForward(): Boolean {
        return webView.canGoForward()
    }

    override fun canZoomIn(): Boolean {
        return webView.canZoomIn()
    }

    override fun canZoomOut(): Boolean {
        return webView.canZoomOut()
    }

    override fun capturePicture(): Picture? {
        return webView.capturePicture()
    }

    /**
     * When includeDiskFiles is true, disk files are cleared too. The platform cache is shared by
     * every WebView in the app, not just this one.
     */
    override fun clearCache(includeDiskFiles: Boolean) {
        webView.clearCache(includeDiskFiles)
    }

    override fun clearFormData() {
        webView.clearFormData()
    }

    override fun clearHistory() {
        webView.clearHistory()
    }

    override fun clearSslPreferences() {
        webView.clearSslPreferences()
    }

    override fun clearView() {
        webView.clearView()
    }

    /**
     * Returns the platform's copy of the history list, which does not change as this view keeps
     * navigating.
     */
    override fun copyBackForwardList(): WebBackForwardList {
        return webView.copyBackForwardList()
    }

    /**
     * Returns the platform PrintDocumentAdapter typed as Any?, so callers must cast it before use.
     */
    override fun createPrintDocumentAdapter(documentName: String): Any? {
        return webView.createPrintDocumentAdapter(documentName)
    }

    /**
     * Destroys the platform WebView only. It does not set the destroyed flag, so callers also need
     * setDestroyed(true) for the guarded members to stop.
     */
    override fun destroy() {
        webView.destroy()
    }

    /**
     * The platform sets response.arg1 to 1 when the document has images and to 0 otherwise, then
     * sends the message.
     */
    override fun documentHasImages(response: Message) {
        webView.documentHasImages(response)
    }

    /**
     * Returns true on the first visible, non-empty ICover inside a recorded group whose on-screen
     * rect contains the event's raw point. Raw coordinates are screen-based, so they match
     * getRectOnScreen. With no recorded groups, the result is false.
     */
    internal fun hitTestHoleRenderViews(ev: MotionEvent?): Boolean {
        holeRenderViews.forEach {
            // Each recorded group is asked for its ICover descendants, and groups are scanned in
            // the order addToInnerView recorded them.
            val coverList = with(ViewHoles) { it.getAllChildViews(ICover::class.java) }
            coverList.forEach { cover ->
                //设置隐藏的、宽高为0的组件不处理事件
                if (cover.visibility == View.VISIBLE && cover.width > 0 && cover.height > 0) {
                    val rect = with(ViewHoles) { cover.getRectOnScreen() }
                    // Example: a cover whose screen rect spans 100..300 horizontally and 200..400
                    // vertically catches a touch at raw (150, 250). The method then returns true
                    // at once, without checking later covers or groups.
                    if (rect.contains(ev?.rawX?.toInt().orZero(), ev?.rawY?.toInt().orZero())) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * The destroyed flag is checked twice. The first check posts nothing for a destroyed view; the
     * second, inside the posted block, catches a setDestroyed(true) that runs between posting and
     * execution.
     */
    override fun executeJavaScript(script: String, callback: ValueCallback<String>?) {
        if (isDestroyed()) {
            FLog.w("WebKitWebView", "executeJavaScript return, webView destroyed, script=${script}")
            return
        }
        MainHandler.runOnUiThread {
            if (isDestroyed()) {
                FLog.w("WebKitWebView", "executeJavaScript return, webView destroyed, script=${script}")
                return@runOnUiThread
            }
            // evaluateJavascript must be called on the UI thread. The wrapper forwards the
            // script's result string, which may be null, and drops it when no callback was given.
            webView.evaluateJavascript(script, object : ValueCallback<String> {
                override fun onReceiveValue(value: String?) {
                    callback?.onReceiveValue(value)
                }
            })
        }
    }

    override fun flingScroll(vx: Int, vy: Int) {
        webView.flingScroll(vx, vy)
    }

    override fun freeMemory() {
        webView.freeMemory()
    }

    override fun getCertificate(): SslCertificate? {
        return webView.getCertificate()
    }

    /**
     * The platform measures content height in CSS pixels, not device pixels.
     */
    override fun getContentHeight(): Int {
        return webView.getContentHeight()
    }

    override fun getFavicon(): Bitmap? {
        return webView.getFavicon()
    }

    /**
     * Returns the saved username and password pair for host and realm, or null when none is
     * stored.
     */
    override fun getHttpAuthUsernamePassword(host: String?, realm: String?): Array<String>? {
        return webView.getHttpAuthUsernamePassword(host, realm)
    }

    /**
     * Exposes the platform WebView itself, so this call creates it if no other member has yet.
     */
    override fun getInnerView(): View {
        return webView
    }

    override fun getOriginalUrl(): String? {
        return webView.getOriginalUrl()
    }

    /**
     * Reports load progress on a scale of 0 to 100.
     */
    override fun getProgress(): Int {
        return webView.getProgress()
    }

    /**
     * The renderer priority APIs exist from API 26 (O). Below that, this method reports false
     * without asking the WebView.
     */
    override fun getRendererPriorityWaivedWhenNotVisible(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webView.getRendererPriorityWaivedWhenNotVisible()
        } else {
            false
        }
    }

    /**
     * Below API 26 this returns a fixed 0 without asking the WebView.
     */
    override fun getRendererRequestedPriority(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webView.getRendererRequestedPriority()
        } else {
            0
        }
    }

    override fun getScale(): Float {
        return webView.getScale()
    }

    override fun getSettings(): WebSettings {
        return webView.getSettings()
    }

    override fun getTitle(): String? {
        return webView.getTitle()
    }

    override fun getUrl(): String? {
        return webView.getUrl()
    }

    /**
     * Always returns 0; the platform WebView is not consulted.
     */
    override fun getVisibleTitleHeight(): Int {
        return 0;
    }

    /**
     * Returns the caller's client, not the platform wrapper built in setWebChromeClient.
     */
    override fun getWebChromeClient(): WebChromeClient? {
        return chromeClient
    }

    /**
     * The scroll getters read the WebView's View.scrollX and scrollY directly, in pixels.
     */
    override fun getWebScrollX(): Int {
        return webView.scrollX
    }

    override fun getWebScrollY(): Int {
        return webView.scrollY
    }

    /**
     * Returns the caller's client. After setWebViewClient(null) this is null, even though the
     * earlier platform wrapper is still installed.
     */
    override fun getWebViewClient(): WebViewClient? {
        return viewClient
    }

    override fun goBack() {
        webView.goBack()
    }

    /**
     * steps counts from the current entry, so -1 acts like goBack and 1 acts like goForward.
     */
    override fun goBackOrForward(steps: Int) {
        webView.goBackOrForward(steps)
    }

    override fun goForward() {
        webView.goForward()
    }

    /**
     * Copies the type and extra of the platform's result for the last touch into the package
     * HitTestResult.
     */
    override fun hitTestResult(): HitTestResult {
        val result = webView.getHitTestResult()
        return HitTestResult(result.getType(), result.getExtra())
    }

    override fun invokeZoomPicker() {
        webView.invokeZoomPicker()
    }

    /**
     * Reports only the flag set by setDestroyed, not whether destroy() has run.
     */
    override fun isDestroyed(): Boolean {
        return destroyed
    }

    override fun isPrivateBrowsingEnabled(): Boolean {
        return webView.isPrivateBrowsingEnabled()
    }

    /**
     * Both this and isUseX5Core return a fixed false in this platform-backed implementation.
     */
    override fun isTbsWebView(): Boolean {
        return false
    }

    override fun isUseX5Core(): Boolean {
        return false
    }

    override fun isWebViewShouldBeTouched(): Boolean {
        return webViewShouldBeTouched
    }

    /**
     * Unlike loadDataWithBaseURL, this does not check the destroyed flag. The platform expects
     * data to be percent-encoded unless encoding is base64.
     */
    override fun loadData(data: String, mimeType: String?, encoding: String?) {
        webView.loadData(data, mimeType, encoding)
    }

    /**
     * Returns early with a warning after setDestroyed(true). Otherwise baseUrl sets the origin
     * used for relative links and same-origin rules, and historyUrl becomes the history entry.
     */
    override fun loadDataWithBaseURL(baseUrl: String?, data: String, mimeType: String?,
                                     encoding: String?, historyUrl: String?) {
        if (isDestroyed()) {
            FLog.w("WebKitWebView", "loadDataWithBaseURL return, webView destroyed")
            return
        }
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
    }

    /**
     * Both loadUrl overloads skip the load and log a warning once setDestroyed(true) has run.
     */
    override fun loadUrl(url: String) {
        if (isDestroyed()) {
            FLog.w("WebKitWebView", "loadUrl return, webView destroyed")
            return
        }
        webView.loadUrl(url)
    }

    override fun loadUrl(url: String, extraHeaders: MutableMap<String, String>) {
        if (isDestroyed()) {
            FLog.w("WebKitWebView", "loadUrl return, webView destroyed")
            return
        }
        webView.loadUrl(url, extraHeaders)
    }

    /**
     * Pauses this WebView's pausable work, such as animations. JavaScript timers stop only through
     * pauseTimers.
     */
    override fun onPause() {
        webView.onPause()
    }

    override fun onResume() {
        webView.onResume()
    }

    override fun overlayHorizontalScrollbar(): Boolean {
        return webView.overlayHorizontalScrollbar()
    }

    override fun overlayVerticalScrollbar(): Boolean {
        return webView.overlayVerticalScrollbar()
    }

    override fun pageDown(bottom: Boolean): Boolean {
        return webView.pageDown(bottom)
    }

    override fun pageUp(top: Boolean): Boolean {
        return webView.pageUp(top)
    }

    /**
     * Platform timers are global, so this pauses layout, parsing and JavaScript timers for every
     * WebView in the app until resumeTimers is called.
     */
    override fun pauseTimers() {
        webView.pauseTimers()
    }

    /**
     * postData must already be application/x-www-form-urlencoded. The platform sends it as the
     * POST body.
     */
    override fun postUrl(url: String, postData: ByteArray) {
        webView.postUrl(url, postData)
    }

    override fun reload() {
        webView.reload()
    }

    /**
     * As with adding an interface, the removal reaches pages only on their next load.
     */
    override fun removeJavascriptInterface(interfaceName: String) {
        webView.removeJavascriptInterface(interfaceName)
    }

    /**
     * The platform places the focused link's url, title and src in the message's data bundle and
     * then sends the message.
     */
    override fun requestFocusNodeHref(hrefMsg: Message?) {
        webView.requestFocusNodeHref(hrefMsg)
    }

    override fun requestImageRef(msg: Message) {
        webView.requestImageRef(msg)
    }

    /**
     * Returns null when the bundle holds no state the platform can restore.
     */
    override fun restoreState(inState: Bundle): WebBackForwardList? {
        return webView.restoreState(inState)
    }

    override fun resumeTimers() {
        webView.resumeTimers()
    }

    override fun savePassword(host: String, username: String, password: String) {
        webView.savePassword(host, username, password)
    }

    /**
     * Writes the back/forward list into outState and returns it, or returns null when saving
     * fails.
     */
    override fun saveState(outState: Bundle): WebBackForwardList? {
        return webView.saveState(outState)
    }

    override fun saveWebArchive(filename: String) {
        webView.saveWebArchive(filename)
    }

    /**
     * When autoname is true, basename is treated as a directory and the platform picks the file
     * name. The platform's result goes to a SaveWebArchiveCallback that wraps the caller's
     * callback.
     */
    override fun saveWebArchive(basename: String, autoname: Boolean, callback: ValueCallback<String>) {
        webView.saveWebArchive(basename, autoname, SaveWebArchiveCallback(callback))
    }

    /**
     * All three JS-bridge senders defer to IWebView's default implementations and pass every
     * argument unchanged.
     */
    override fun sendToPageJSBridge(event: String?, data: String?, callbackId: Int?, callback: ValueCallback<String>?) {
        super.sendToPageJSBridge(event, data, callbackId, callback)
    }

    override fun sendToServiceJSBridge(event: String?, data: String?, callbackId: Int?, callback: ValueCallback<String>?) {
        super.sendToServiceJSBridge(event, data, callbackId, callback)
    }

    override fun sendToWebJSBridge(event: String?, data: String?, callbackId: Int?, callback: ValueCallback<String>?) {
        super.sendToWebJSBridge(event, data, callbackId, callback)
    }

    override fun setCertificate(certificate: SslCertificate?) {
        webView.setCertificate(certificate)
    }

    /**
     * This is the only writer of the destroyed flag. Setting it back to false lets the guarded
     * members run again.
     */
    override fun setDestroyed(isDestroyed: Boolean) {
        this.destroyed = isDestroyed
    }

    /**
     * The listener is wrapped even when it is null, so the platform always receives a
     * DownloadListenerAdapter.
     */
    override fun setDownloadListener(listener: DownloadListener?) {
        webView.setDownloadListener(DownloadListenerAdapter(listener))
    }

    override fun setHorizontalScrollbarOverlay(overlay: Boolean) {
        webView.setHorizontalScrollbarOverlay(overlay)
    }

    override fun setHttpAuthUsernamePassword(host: String?, realm: String?, username: String?, password: String?) {
        webView.setHttpAuthUsernamePassword(host, realm, username, password)
    }

    /**
     * A scaleInPercent of 0 keeps the platform default, and 100 means no zoom.
     */
    override fun setInitialScale(scaleInPercent: Int) {
        webView.setInitialScale(scaleInPercent)
    }

    override fun setMapTrackballToArrowKeys(setMap: Boolean) {
        webView.setMapTrackballToArrowKeys(setMap)
    }

    /**
     * Updates the page's navigator.onLine value and fires its online or offline event.
     */
    override fun setNetworkAvailable(networkUp: Boolean) {
        webView.setNetworkAvailable(networkUp)
    }

    /**
     * Only stores the listener in scrollListener; this method does not attach it to the WebView.
     */
    override fun setOnScrollListener(listener: IWebView.OnScrollListener?) {
        scrollListener = listener
    }

    /**
     * Always installs a PictureListenerAdapter, even for a null listener; in that case the adapter
     * does nothing on each picture.
     */
    override fun setPictureListener(listener: WebView.PictureListener?) {
        webView.setPictureListener(PictureListenerAdapter(listener))
    }

    /**
     * Does nothing below API 26, where the platform method does not exist.
     */
    override fun setRendererPriorityPolicy(rendererRequestedPriority: Int, waivedWhenNotVisible: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webView.setRendererPriorityPolicy(rendererRequestedPriority, waivedWhenNotVisible)
        }
    }

    /**
     * The two scrollbars are toggled independently, so (false, true) hides only the horizontal
     * one.
     */
    override fun setScrollBarEnabled(horizontal: Boolean, vertical: Boolean) {
        webView.setHorizontalScrollBarEnabled(horizontal)
        webView.setVerticalScrollBarEnabled(vertical)
    }

    override fun setScrollBarStyle(style: Int) {
        webView.setScrollBarStyle(style)
    }

    override fun setVerticalScrollbarOverlay(overlay: Boolean) {
        webView.setVerticalScrollbarOverlay(overlay)
    }

    /**
     * The client is stored even when it is null, and null also clears the platform chrome client.
     * Otherwise a single anonymous platform client is built that forwards every override to
     * client, putting this wrapper in place of the platform WebView wherever the client takes one.
     */
    override fun setWebChromeClient(client: WebChromeClient?) {
        chromeClient = client
        webView.setWebChromeClient(
                if (client == null) null else object : android.webkit.WebChromeClient() {
                    override fun getDefaultVideoPoster(): Bitmap? {
                        return client.getDefaultVideoPoster()
                    }

                    override fun getVideoLoadingProgressView(): View? {
                        return client.getVideoLoadingProgressView()
                    }

                    override fun getVisitedHistory(callback: ValueCallback<Array<String>>) {
                        client.getVisitedHistory(callback)
                    }

                    override fun onCloseWindow(window: WebView?) {
                        client.onCloseWindow(this@SystemWebView)
                    }

                    // The legacy three-argument console callback becomes a ConsoleMessage at level
                    // TIP, so the client handles both forms in one method. The client's return
                    // value is dropped here.
                    override fun onConsoleMessage(message: String, lineNumber: Int, sourceID: String?) {
                        client.onConsoleMessage(ConsoleMessage(message, sourceID, lineNumber, ConsoleMessage.MessageLevel.TIP))
                    }

                    // If the client returns true, it must place the new WebView in resultMsg and
                    // send it for the new window to open, as the platform requires.
                    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
                        return client.onCreateWindow(this@SystemWebView, isDialog, isUserGesture, resultMsg)
                    }

                    override fun onExceededDatabaseQuota(url: String?, databaseIdentifier: String?,
                                                         quota: Long, estimatedDatabaseSize: Long,
                                                         totalQuota: Long, quotaUpdater: WebStorage.QuotaUpdater) {
                        client.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize,
                                totalQuota, quotaUpdater)
                    }

                    override fun onGeolocationPermissionsHidePrompt() {
                        client.onGeolocationPermissionsHidePrompt()
                    }

                    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback) {
                        client.onGeolocationPermissionsShowPrompt(origin, callback)
                    }

                    override fun onHideCustomView() {
                        client.onHideCustomView()
                    }

                    // The platform JsResult is converted with toJsResult before it reaches the
                    // client. If the client returns true, the page stays blocked until that result
                    // is confirmed or cancelled.
                    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: android.webkit.JsResult): Boolean {
                        return client.onJsAlert(this@SystemWebView, url, message, result.toJsResult())
                    }

                    override fun onJsBeforeUnload(view: WebView?, url: String?, message: String?, result: android.webkit.JsResult): Boolean {
                        return client.onJsBeforeUnload(this@SystemWebView, url, message, result.toJsResult())
                    }

                    override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: android.webkit.JsResult): Boolean {
                        return client.onJsConfirm(this@SystemWebView, url, message, result.toJsResult())
                    }

                    // The prompt result is converted with toJsPromptResult, which keeps the page's
                    // defaultValue available to the client.
                    override fun onJsPrompt(view: WebView?, url: String?, message: String?, defaultValue: String?, result: android.webkit.JsPromptResult): Boolean {
                        return client.onJsPrompt(this@SystemWebView, url, message, defaultValue, result.toJsPromptResult())
                    }

                    override fun onJsTimeout(): Boolean {
                        return client.onJsTimeout()
                    }

                    // Permission requests pass through unwrapped, and the client grants or denies
                    // the platform request itself.
                    override fun onPermissionRequest(request: PermissionRequest) {
                        client.onPermissionRequest(request)
                    }

                    override fun onPermissionRequestCanceled(request: PermissionRequest) {
                        client.onPermissionRequestCanceled(request)
                    }

                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                        client.onProgressChanged(this@SystemWebView, newProgress)
                    }

                    override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
                        client.onReceivedIcon(this@SystemWebView, icon)
                    }

                    override fun onReceivedTitle(view: WebView?, title: String?) {
                        client.onReceivedTitle(this@SystemWebView, title)
                    }

                    override fun onReceivedTouchIconUrl(view: WebView?, url: String?, precomposed: Boolean) {
                        client.onReceivedTouchIconUrl(this@SystemWebView, url, precomposed)
                    }

                    override fun onRequestFocus(view: WebView?) {
                        client.onRequestFocus(this@SystemWebView)
                    }

                    // Both onShowCustomView overloads pass the view and callback through
                    // unchanged; only WebView arguments are ever replaced.
                    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                        client.onShowCustomView(view, callback)
                    }

                    // If the client returns true, it must invoke filePathCallback, with null to
                    // cancel, or the page's chooser cannot be opened again.
                    override fun onShowFileChooser(webViewAdapter: WebView?, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {
                        return client.onShowFileChooser(this@SystemWebView, filePathCallback, fileChooserParams)
                    }

                    override fun onShowCustomView(view: View, requestedOrientation: Int, callback: CustomViewCallback) {
                        client.onShowCustomView(view, requestedOrientation, callback)
                    }

                    // The modern console callback returns the client's answer, which lets the
                    // client mark the message as handled.
                    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                        return client.onConsoleMessage(consoleMessage)
                    }

                })
    }

    /**
     * Unlike setWebChromeClient, a null client only clears viewClient and leaves any earlier
     * platform client installed. A non-null client gets a new anonymous platform client that
     * forwards each callback with this wrapper in place of the platform WebView.
     */
    override fun setWebViewClient(client: WebViewClient?) {
        if (client == null) {
            viewClient = client
            return
        }

        webView.setWebViewClient(object : android.webkit.WebViewClient() {

            override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                client.doUpdateVisitedHistory(this@SystemWebView, url, isReload)
            }

            // dontResend and resend are platform messages, and the client answers by sending one
            // of them.
            override fun onFormResubmission(webView: WebView?, dontResend: Message, resend: Message?) {
                client.onFormResubmission(this@SystemWebView, dontResend, resend)
            }

            override fun onLoadResource(view: WebView?, url: String?) {
                client.onLoadResource(this@SystemWebView, url)
            }

            override fun onPageCommitVisible(view: WebView?, url: String?) {
                client.onPageCommitVisible(this@SystemWebView, url)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                client.onPageFinished(this@SystemWebView, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                client.onPageStarted(this@SystemWebView, url, favicon)
            }

            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest) {
                client.onReceivedClientCertRequest(this@SystemWebView, request)
            }

            // The legacy error callback keeps the numeric error code. The API 23 overload below
            // wraps the WebResourceError in WebResourceErrorAdapter instead.
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                client.onReceivedError(this@SystemWebView, errorCode, description, failingUrl)
            }

            // The platform handler is wrapped in HttpAuthHandlerAdapter, so the client answers
            // through the package interface.
            override fun onReceivedHttpAuthRequest(view: WebView?, handler: android.webkit.HttpAuthHandler, host: String?, realm: String?) {
                client.onReceivedHttpAuthRequest(this@SystemWebView, HttpAuthHandlerAdapter(handler), host, realm)
            }

            @RequiresApi(Build.VERSION_CODES.M)
            override fun onReceivedError(view: WebView?, request: WebResourceRequest, error: android.webkit.WebResourceError) {
                client.onReceivedError(this@SystemWebView, request, WebResourceErrorAdapter(error))
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest, errorResponse: WebResourceResponse) {
                client.onReceivedHttpError(this@SystemWebView, request, errorResponse)
            }

            override fun onReceivedLoginRequest(view: WebView?, realm: String?, account: String?, args: String?) {
                client.onReceivedLoginRequest(this@SystemWebView, realm, account, args)
            }

            // The SslErrorHandler is wrapped in SslErrorHandlerAdapter. The load stays pending
            // until the client proceeds or cancels through that adapter.
            override fun onReceivedSslError(view: WebView?, handler: android.webkit.SslErrorHandler, error: SslError?) {
                client.onReceivedSslError(this@SystemWebView, SslErrorHandlerAdapter(handler), error)
            }

            // detail may be null and is wrapped anyway. The client's boolean is returned, and a
            // false result makes the platform terminate the app along with the renderer.
            override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
                return client.onRenderProcessGone(this@SystemWebView, RenderProcessGoneDetailAdapter(detail))
            }

            override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
                client.onScaleChanged(this@SystemWebView, oldScale, newScale)
            }

            override fun onTooManyRedirects(view: WebView?, cancelMsg: Message?, continueMsg: Message?) {
                client.onTooManyRedirects(this@SystemWebView, cancelMsg, continueMsg)
            }

            override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {
                client.onUnhandledKeyEvent(this@SystemWebView, event)
            }

            // Both shouldInterceptRequest overloads run off the UI thread and return the client's
            // response. A null response lets the WebView load the resource itself.
            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest): WebResourceResponse? {
                return client.shouldInterceptRequest(this@SystemWebView, request)
            }

            override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
                return client.shouldInterceptRequest(this@SystemWebView, url)
            }

            override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
                return client.shouldOverrideKeyEvent(this@SystemWebView, event)
            }

            // Both shouldOverrideUrlLoading overloads return the client's answer; true stops the
            // WebView from loading the URL.
            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                return client.shouldOverrideUrlLoading(this@SystemWebView, request)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return client.shouldOverrideUrlLoading(this@SystemWebView, url)
            }

        })
        // The client is stored after the platform client is installed, so getWebViewClient returns
        // the caller's client.
        viewClient = client

    }

    override fun setWebViewShouldBeTouched(webViewShouldBeTouched: Boolean) {
        this.webViewShouldBeTouched = webViewShouldBeTouched
    }

    override fun stopLoading() {
        webView.stopLoading()
    }

    /**
     * Returns whether the zoom level changed, which is false when the zoom is already at its
     * limit.
     */
    override fun zoomIn(): Boolean {
        return webView.zoomIn()
    }

    override fun zoomOut(): Boolean {
        return webView.zoomOut()
    }

    /**
     * Returns the same instance as getInnerView, so reading it builds the WebView if needed.
     */
    override fun getWebView(): View {
        return webView
    }

}
