/*
 * Wraps one web engine object inside a FrameLayout and forwards each IWebView method it overrides
 * to that engine, so callers work with a single view type whichever engine is in use. The engine
 * is built by WebViewFactory when the constructor runs, using TbsChecker.shouldUseTbs with the
 * app-wide and per-applet disable flags. The init block then adds the engine's view as a full-size
 * child and turns on content debugging when debug mode is set. The companion object handles
 * process-wide static settings, sending each to either the platform android.webkit.WebView or the
 * com.tencent.smtt.sdk WebView.
 */
package com.syvonix.lib.applet.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Picture
import android.net.http.SslCertificate
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.webkit.ValueCallback
import android.webkit.WebBackForwardList
import android.webkit.WebSettings
import android.widget.FrameLayout

import androidx.annotation.RequiresApi

import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.modules.log.FLog

/**
 * The constructor has no (Context, AttributeSet) form, so the view can only be created in code;
 * the lint suppression covers that. The default for webView is evaluated when the constructor
 * runs, and finAppInfo?.isDisableTbs() passes null to shouldUseTbs when there is no applet info.
 * Because webView is a val, the engine picked here stays the same for the whole life of this view.
 */
@SuppressLint("ViewConstructor")
abstract class WebView(
    context: Context,
    finAppConfig: FinAppConfig,
    val forShowComponent: Boolean,
    val finAppInfo: FinAppInfo?,
    private val webView: IWebView = WebViewFactory.createWebView(
        context,
        TbsChecker.shouldUseTbs(
            context,
            finAppConfig.isDisableTbs(),
            finAppInfo?.isDisableTbs()
        ),
        finAppConfig,
        forShowComponent,
        finAppInfo
    )
) : FrameLayout(context), IWebView {

    /**
     * Runs after the constructor properties are assigned, so webView already exists when
     * initWebView reads its view. Debugging is only switched on here and never switched off; a
     * non-debug config leaves the process-wide setting as it was.
     */
    init {
        initWebView()
        if (finAppConfig.isDebugMode()) {
            setWebContentsDebugging(true)
        }
    }

    /**
     * getWebView() here is this class's own override, which returns the engine's view.
     * MATCH_PARENT on both axes makes that view fill this frame, so this frame's size is the
     * engine's size.
     */
    private fun initWebView() {
        addView(
            getWebView(),
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Calls the engine's addToInnerView rather than FrameLayout.addView, so the engine decides
     * where the added view is placed.
     */
    override fun addToInnerView(view: View, width: Int, height: Int) {
        webView.addToInnerView(view, width, height)
    }

    override fun addToInnerView(view: View, params: ViewGroup.LayoutParams) {
        webView.addToInnerView(view, params)
    }

    override fun loadUrl(url: String) {
        webView.loadUrl(url)
    }

    override fun loadUrl(url: String, extraHeaders: Map<String, String>) {
        webView.loadUrl(url, extraHeaders)
    }

    override fun saveWebArchive(filename: String) {
        webView.saveWebArchive(filename)

    }

    override fun saveWebArchive(basename: String, autoname: Boolean,
                                callback: ValueCallback<String>) {
        webView.saveWebArchive(basename, autoname, callback)

    }

    override fun setScrollBarStyle(style: Int) {
        webView.setScrollBarStyle(style)
    }

    override fun addJavascriptInterface(obj: Any, interfaceName: String) {
        webView.addJavascriptInterface(obj, interfaceName)
    }

    override fun canGoBack(): Boolean {
        return webView.canGoBack()
    }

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

    override fun copyBackForwardList(): WebBackForwardList {
        return webView.copyBackForwardList()
    }

    override fun createPrintDocumentAdapter(documentName: String): Any? {
        return webView.createPrintDocumentAdapter(documentName)
    }

    /**
     * Only the engine is told to destroy itself. The child view added in initWebView stays
     * attached to this frame.
     */
    override fun destroy() {
        webView.destroy()
    }

    override fun documentHasImages(response: Message) {
        webView.documentHasImages(response)
    }

    /**
     * A null valueCallback is passed through unchanged, and the engine receives it as is.
     */
    override fun executeJavaScript(script: String, valueCallback: ValueCallback<String>?) {
        webView.executeJavaScript(script, valueCallback)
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

    override fun getContentHeight(): Int {
        return webView.getContentHeight()
    }

    override fun getFavicon(): Bitmap? {
        return webView.getFavicon()
    }

    override fun getHttpAuthUsernamePassword(host: String?, realm: String?): Array<String>? {
        return webView.getHttpAuthUsernamePassword(host, realm)
    }

    /**
     * This returns the engine's own inner view, which may differ from getWebView(); only
     * getWebView()'s result is the child added to this frame.
     */
    override fun getInnerView(): View {
        return webView.getInnerView()
    }

    override fun getOriginalUrl(): String? {
        return webView.getOriginalUrl()
    }

    override fun getProgress(): Int {
        return webView.getProgress()
    }

    override fun getRendererPriorityWaivedWhenNotVisible(): Boolean {
        return webView.getRendererPriorityWaivedWhenNotVisible()
    }

    override fun getRendererRequestedPriority(): Int {
        return webView.getRendererRequestedPriority()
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
     * This is the id reported by the engine, not this FrameLayout's View.getId().
     */
    override fun getViewId(): Int {
        return webView.getViewId()
    }

    override fun getVisibleTitleHeight(): Int {
        return webView.getVisibleTitleHeight()
    }

    override fun getWebChromeClient(): WebChromeClient? {
        return webView.getWebChromeClient()
    }

    /**
     * Scroll offsets come from the engine's content, separate from the scrollX and scrollY of this
     * wrapping frame.
     */
    override fun getWebScrollX(): Int {
        return webView.getWebScrollX()
    }

    override fun getWebScrollY(): Int {
        return webView.getWebScrollY()
    }

    override fun getWebView(): View {
        return webView.getWebView()
    }

    override fun getWebViewClient(): WebViewClient? {
        return webView.getWebViewClient()
    }

    override fun goBack() {
        webView.goBack()
    }

    override fun goBackOrForward(steps: Int) {
        webView.goBackOrForward(steps)
    }

    override fun goForward() {
        webView.goForward()
    }

    override fun hitTestResult(): HitTestResult {
        return webView.hitTestResult()
    }

    override fun invokeZoomPicker() {
        webView.invokeZoomPicker()
    }

    override fun isDestroyed(): Boolean {
        return webView.isDestroyed()
    }

    override fun isPrivateBrowsingEnabled(): Boolean {
        return webView.isPrivateBrowsingEnabled()
    }

    /**
     * Both engine-type queries answer from the engine fixed at construction, so their results do
     * not change for this instance.
     */
    override fun isTbsWebView(): Boolean {
        return webView.isTbsWebView()
    }

    override fun isUseX5Core(): Boolean {
        return webView.isUseX5Core()
    }

    override fun isWebViewShouldBeTouched(): Boolean {
        return webView.isWebViewShouldBeTouched()
    }

    override fun loadData(data: String, mimeType: String?, encoding: String?) {
        webView.loadData(data, mimeType, encoding)
    }

    override fun loadDataWithBaseURL(baseUrl: String?, data: String, mimeType: String?,
                                     encoding: String?, historyUrl: String?) {
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
    }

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

    override fun pauseTimers() {
        webView.pauseTimers()
    }

    override fun postUrl(url: String, postData: ByteArray) {
        webView.postUrl(url, postData)
    }

    override fun reload() {
        webView.reload()
    }

    override fun removeJavascriptInterface(interfaceName: String) {
        webView.removeJavascriptInterface(interfaceName)
    }

    override fun requestFocusNodeHref(hrefMsg: Message?) {
        webView.requestFocusNodeHref(hrefMsg)
    }

    override fun requestImageRef(msg: Message) {
        webView.requestImageRef(msg)
    }

    /**
     * The Bundle is filled and read by the engine, so a state saved by one engine type is handed
     * back to whatever engine restores it. The result may be null.
     */
    override fun restoreState(inState: Bundle): WebBackForwardList? {
        return webView.restoreState(inState)
    }

    override fun resumeTimers() {
        webView.resumeTimers()
    }

    /**
     * Silences the deprecation warning raised by the forwarded savePassword call.
     */
    @Suppress("DEPRECATION")
    override fun savePassword(host: String, username: String, password: String) {
        webView.savePassword(host, username, password)
    }

    override fun saveState(outState: Bundle): WebBackForwardList? {
        return webView.saveState(outState)
    }

    /**
     * The three bridge senders differ only in which engine method they reach. Event, params,
     * viewId and callback may each be null and are passed along unchanged.
     */
    override fun sendToPageJSBridge(event: String?, params: String?, viewId: Int?, callback: ValueCallback<String>?) {
        webView.sendToPageJSBridge(event, params, viewId, callback)
    }

    override fun sendToServiceJSBridge(event: String?, params: String?, viewId: Int?, callback: ValueCallback<String>?) {
        webView.sendToServiceJSBridge(event, params, viewId, callback)
    }

    override fun sendToWebJSBridge(event: String?, params: String?, viewId: Int?, callback: ValueCallback<String>?) {
        webView.sendToWebJSBridge(event, params, viewId, callback)
    }

    override fun setCertificate(certificate: SslCertificate?) {
        webView.setCertificate(certificate)
    }

    /**
     * Sets the engine's own destroyed flag, which isDestroyed() then reads back. Calling destroy()
     * does not set it.
     */
    override fun setDestroyed(destroyed: Boolean) {
        webView.setDestroyed(destroyed)
    }

    override fun setDownloadListener(listener: DownloadListener?) {
        webView.setDownloadListener(listener)
    }

    override fun setHorizontalScrollbarOverlay(overlay: Boolean) {
        webView.setHorizontalScrollbarOverlay(overlay)
    }

    override fun setHttpAuthUsernamePassword(host: String?, realm: String?,
                                             username: String?, password: String?) {
        webView.setHttpAuthUsernamePassword(host, realm, username, password)
    }

    override fun setInitialScale(scaleInPercent: Int) {
        webView.setInitialScale(scaleInPercent)
    }

    override fun setMapTrackballToArrowKeys(setMap: Boolean) {
        webView.setMapTrackballToArrowKeys(setMap)
    }

    override fun setNetworkAvailable(networkUp: Boolean) {
        webView.setNetworkAvailable(networkUp)
    }

    override fun setOnScrollListener(l: IWebView.OnScrollListener?) {
        webView.setOnScrollListener(l)
    }

    /**
     * The listener type is the platform WebView's nested interface whatever the engine is;
     * adapting it is left to the engine.
     */
    override fun setPictureListener(listener: android.webkit.WebView.PictureListener?) {
        webView.setPictureListener(listener)
    }

    override fun setRendererPriorityPolicy(rendererRequestedPriority: Int, waivedWhenNotVisible: Boolean) {
        webView.setRendererPriorityPolicy(rendererRequestedPriority, waivedWhenNotVisible)
    }

    override fun setScrollBarEnabled(horizontal: Boolean, vertical: Boolean) {
        webView.setScrollBarEnabled(horizontal, vertical)
    }

    override fun setVerticalScrollbarOverlay(overlay: Boolean) {
        webView.setVerticalScrollbarOverlay(overlay)
    }

    override fun setWebChromeClient(client: WebChromeClient?) {
        webView.setWebChromeClient(client)
    }

    override fun setWebViewClient(client: WebViewClient?) {
        webView.setWebViewClient(client)
    }

    override fun setWebViewShouldBeTouched(shouldBeTouched: Boolean) {
        webView.setWebViewShouldBeTouched(shouldBeTouched)
    }

    override fun stopLoading() {
        webView.stopLoading()
    }

    override fun zoomIn(): Boolean {
        return webView.zoomIn()
    }

    override fun zoomOut(): Boolean {
        return webView.zoomOut()
    }

    companion object {
        /**
         * Remembers the last value applied to the engine, shared by every instance in the process.
         * It starts as null, so the first call always gets through. For example, when two
         * debug-mode views are built, the first stores true and calls the engine. The second finds
         * true == true and returns early.
         */
        private var setDebuggingEnabled: Boolean? = null

        /**
         * RequiresApi(P) matches the platform setDataDirectorySuffix, which exists from API 28.
         * That platform call must happen before any WebView is created in the process.
         */
        @RequiresApi(Build.VERSION_CODES.P)
        fun setDataDirectorySuffix(disableTbs: Boolean, suffix: String) {
            // Uses the platform engine when the caller disables TBS or TbsChecker reports TBS as
            // not enabled. Only otherwise is the com.tencent.smtt.sdk call tried.
            if (disableTbs || !TbsChecker.isTbsEnabled()) {
                android.webkit.WebView.setDataDirectorySuffix(suffix)
            } else {
                // If the TBS call throws any Exception, it is logged as a warning and the same
                // suffix is set on the platform WebView instead, so one of the two engines always
                // receives it.
                try {
                    com.tencent.smtt.sdk.WebView.setDataDirectorySuffix(suffix)
                } catch (e: Exception) {
                    FLog.w("WebView", "setDataDirectorySuffix error", e)
                    android.webkit.WebView.setDataDirectorySuffix(suffix)
                }
            }
        }

        /**
         * The engine here is chosen only by TbsChecker.isTbsEnabled(). Unlike
         * setDataDirectorySuffix, no disableTbs flag is taken into account.
         */
        fun setWebContentsDebugging(webContentsDebuggingEnabled: Boolean) {
            if (setDebuggingEnabled == webContentsDebuggingEnabled) {
                return
            }
            // The cache is updated before the engine call, so a repeat call with the same value
            // returns early even if this call fails.
            setDebuggingEnabled = webContentsDebuggingEnabled

            if (!TbsChecker.isTbsEnabled()) {
                android.webkit.WebView.setWebContentsDebuggingEnabled(webContentsDebuggingEnabled)
            } else {
                // There is no try/catch or platform fallback around this call, unlike the TBS
                // branch of setDataDirectorySuffix.
                com.tencent.smtt.sdk.WebView.setWebContentsDebuggingEnabled(webContentsDebuggingEnabled)
            }
        }
    }
}
