/*
 * Adapts Tencent X5 web engine objects to the android.webkit types: history lists and items,
 * settings, resource requests and responses, and this package's JsResult and JsPromptResult.
 * Responses are also converted back to X5. Most adapters are anonymous subclasses that keep the X5
 * object and forward each call when it is made, so they never hold a snapshot and always show the
 * X5 object's current state. The two response converters are the exception: they copy the fields
 * into a new object once. Enum values are translated with `when` blocks, and some of these fall
 * back to a fixed value.
 */
package com.syvonix.lib.applet.webview

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebBackForwardList
import android.webkit.WebHistoryItem
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import androidx.annotation.RequiresApi
import com.tencent.smtt.export.external.interfaces.JsPromptResult as X5JsPromptResult
import com.tencent.smtt.export.external.interfaces.JsResult as X5JsResult
import com.tencent.smtt.export.external.interfaces.WebResourceRequest as X5WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse as X5WebResourceResponse
import com.tencent.smtt.sdk.WebBackForwardList as X5WebBackForwardList
import com.tencent.smtt.sdk.WebHistoryItem as X5WebHistoryItem
import com.tencent.smtt.sdk.WebSettings as X5WebSettings
import com.tencent.smtt.sdk.WebView as X5WebView

/**
 * Wraps the X5 history list without copying it. Each getter reads the X5 list at the moment of the
 * call, and every item it returns is a new wrapper.
 */
fun X5WebBackForwardList.toWebBackForwardList(): WebBackForwardList {
    // Inside the anonymous object `this` means the object itself, so the receiver is kept in a
    // local first. The other adapters do the same.
    val list = this
    return object : WebBackForwardList() {
        override fun getCurrentIndex(): Int {
            return list.currentIndex
        }

        override fun getCurrentItem(): WebHistoryItem? {
            // With an empty history X5 has no current item, so this returns null instead of a
            // wrapper.
            return list.currentItem?.let {
                it.toWebHistoryItem()
            }
        }

        override fun getItemAtIndex(index: Int): WebHistoryItem {
            // The index goes to X5 unchecked, so any range handling is left to X5. The result is
            // wrapped as non-null.
            return list.getItemAtIndex(index).toWebHistoryItem()
        }

        override fun getSize(): Int {
            return list.size
        }

        /**
         * Returns a new wrapper around the same X5 list, not a copy of its entries. Later
         * navigation therefore shows through both the original and the clone.
         */
        public override fun clone(): WebBackForwardList {
            return list.toWebBackForwardList()
        }
    }
}

/**
 * Wraps one X5 history entry. The favicon, URLs and title are read from X5 on every call.
 */
fun X5WebHistoryItem.toWebHistoryItem(): WebHistoryItem {
    val item = this
    return object : WebHistoryItem() {
        override fun getFavicon(): Bitmap? {
            return item.favicon
        }

        override fun getOriginalUrl(): String {
            return item.originalUrl
        }

        override fun getTitle(): String {
            return item.title
        }

        override fun getUrl(): String {
            return item.url
        }

        // X5's items carry no id; the item's place in the list stands for it.
        override fun getId(): Int {
            return -1
        }

        /**
         * Like the list's clone, this makes a second view of the same X5 item rather than a frozen
         * copy.
         */
        public override fun clone(): WebHistoryItem {
            return item.toWebHistoryItem()
        }
    }
}

/**
 * Settings facade. Getters read the X5 settings live, and setters write to them at once, so
 * changes made through this object and through the X5 object directly are visible to each other.
 * `webView` is used only by setForceDark, which reaches the X5 settings extension instead of the
 * settings object.
 */
fun X5WebSettings.toWebSettings(webView: X5WebView): WebSettings {
    val setting = this
    return object : WebSettings() {
        override fun enableSmoothTransition(): Boolean {
            return setting.enableSmoothTransition()
        }

        override fun getAllowContentAccess(): Boolean {
            return setting.allowContentAccess
        }

        override fun getAllowFileAccess(): Boolean {
            return setting.allowFileAccess
        }

        // Not read from the X5 settings; a fixed value is reported.
        override fun getAllowFileAccessFromFileURLs(): Boolean {
            return false
        }

        // Not read from the X5 settings; a fixed value is reported.
        override fun getAllowUniversalAccessFromFileURLs(): Boolean {
            return false
        }

        override fun getBlockNetworkImage(): Boolean {
            return setting.blockNetworkImage
        }

        override fun getBlockNetworkLoads(): Boolean {
            return setting.blockNetworkLoads
        }

        override fun getBuiltInZoomControls(): Boolean {
            return setting.builtInZoomControls
        }

        override fun getCacheMode(): Int {
            return setting.cacheMode
        }

        override fun getCursiveFontFamily(): String {
            return setting.cursiveFontFamily
        }

        override fun getDatabaseEnabled(): Boolean {
            return setting.databaseEnabled
        }

        override fun getDatabasePath(): String {
            return setting.databasePath
        }

        override fun getDefaultFixedFontSize(): Int {
            return setting.defaultFixedFontSize
        }

        override fun getDefaultFontSize(): Int {
            return setting.defaultFontSize
        }

        override fun getDefaultTextEncodingName(): String {
            return setting.defaultTextEncodingName
        }

        override fun getDefaultZoom(): ZoomDensity {
            // Only FAR and CLOSE map by name. MEDIUM, a null X5 value and any other constant all
            // read as MEDIUM.
            return when (setting.defaultZoom) {
                X5WebSettings.ZoomDensity.FAR -> {
                    ZoomDensity.FAR
                }
                X5WebSettings.ZoomDensity.CLOSE -> {
                    ZoomDensity.CLOSE
                }
                else -> {
                    ZoomDensity.MEDIUM
                }
            }
        }

        // Not read from the X5 settings; a fixed value is reported.
        override fun getDisabledActionModeMenuItems(): Int {
            return 0
        }

        override fun getDisplayZoomControls(): Boolean {
            return setting.displayZoomControls
        }

        override fun getDomStorageEnabled(): Boolean {
            return setting.domStorageEnabled
        }

        override fun getFantasyFontFamily(): String {
            return setting.fantasyFontFamily
        }

        override fun getFixedFontFamily(): String {
            return setting.fixedFontFamily
        }

        override fun getJavaScriptCanOpenWindowsAutomatically(): Boolean {
            return setting.javaScriptCanOpenWindowsAutomatically
        }

        override fun getJavaScriptEnabled(): Boolean {
            return setting.javaScriptEnabled
        }

        override fun getLayoutAlgorithm(): LayoutAlgorithm {
            // Any X5 value other than these three, null included, reads as NORMAL. Combined with
            // the setter below, storing TEXT_AUTOSIZING and then reading it back returns NORMAL.
            return when (setting.layoutAlgorithm) {
                X5WebSettings.LayoutAlgorithm.NORMAL -> {
                    LayoutAlgorithm.NORMAL
                }
                X5WebSettings.LayoutAlgorithm.NARROW_COLUMNS -> {
                    LayoutAlgorithm.NARROW_COLUMNS
                }
                X5WebSettings.LayoutAlgorithm.SINGLE_COLUMN -> {
                    LayoutAlgorithm.SINGLE_COLUMN
                }
                else -> {
                    LayoutAlgorithm.NORMAL
                }
            }
        }

        override fun getLightTouchEnabled(): Boolean {
            return setting.lightTouchEnabled
        }

        override fun getLoadWithOverviewMode(): Boolean {
            return setting.loadWithOverviewMode
        }

        override fun getLoadsImagesAutomatically(): Boolean {
            return setting.loadsImagesAutomatically
        }

        override fun getMediaPlaybackRequiresUserGesture(): Boolean {
            return setting.mediaPlaybackRequiresUserGesture
        }

        override fun getMinimumFontSize(): Int {
            return setting.minimumFontSize
        }

        override fun getMinimumLogicalFontSize(): Int {
            return setting.minimumLogicalFontSize
        }

        override fun getMixedContentMode(): Int {
            return setting.mixedContentMode
        }

        // Not read from the X5 settings; a fixed value is reported.
        override fun getOffscreenPreRaster(): Boolean {
            return false
        }

        override fun getPluginState(): PluginState {
            // The `when` covers null and all three X5 constants, so no else branch is needed. A
            // null state reads as OFF.
            return when (setting.pluginState) {
                null -> {
                    PluginState.OFF
                }
                X5WebSettings.PluginState.ON -> {
                    PluginState.ON
                }
                X5WebSettings.PluginState.OFF -> {
                    PluginState.OFF
                }
                X5WebSettings.PluginState.ON_DEMAND -> {
                    PluginState.ON_DEMAND
                }
            }
        }

        override fun getSafeBrowsingEnabled(): Boolean {
            return setting.safeBrowsingEnabled
        }

        override fun getSansSerifFontFamily(): String {
            return setting.sansSerifFontFamily
        }

        override fun getSaveFormData(): Boolean {
            return setting.saveFormData
        }

        override fun getSavePassword(): Boolean {
            return setting.savePassword
        }

        override fun getSerifFontFamily(): String {
            return setting.serifFontFamily
        }

        override fun getStandardFontFamily(): String {
            return setting.standardFontFamily
        }

        override fun getTextZoom(): Int {
            return setting.textZoom
        }

        override fun getUseWideViewPort(): Boolean {
            return setting.useWideViewPort
        }

        override fun getUserAgentString(): String {
            return setting.userAgentString
        }

        override fun setAllowContentAccess(enabled: Boolean) {
            setting.allowContentAccess = enabled
        }

        override fun setAllowFileAccess(enabled: Boolean) {
            setting.allowFileAccess = enabled
        }

        override fun setAllowFileAccessFromFileURLs(enabled: Boolean) {
            setting.setAllowFileAccessFromFileURLs(enabled)
        }

        override fun setAllowUniversalAccessFromFileURLs(enabled: Boolean) {
            setting.setAllowUniversalAccessFromFileURLs(enabled)
        }

        override fun setBlockNetworkImage(enabled: Boolean) {
            setting.blockNetworkImage = enabled
        }

        override fun setBlockNetworkLoads(enabled: Boolean) {
            setting.blockNetworkLoads = enabled
        }

        override fun setBuiltInZoomControls(enabled: Boolean) {
            setting.builtInZoomControls = enabled
        }

        override fun setCacheMode(mode: Int) {
            setting.cacheMode = mode
        }

        override fun setCursiveFontFamily(value: String?) {
            setting.cursiveFontFamily = value
        }

        override fun setDatabaseEnabled(enabled: Boolean) {
            setting.databaseEnabled = enabled
        }

        override fun setDatabasePath(value: String?) {
            setting.databasePath = value
        }

        override fun setDefaultFixedFontSize(size: Int) {
            setting.defaultFixedFontSize = size
        }

        override fun setDefaultFontSize(size: Int) {
            setting.defaultFontSize = size
        }

        override fun setDefaultTextEncodingName(value: String?) {
            setting.defaultTextEncodingName = value
        }

        override fun setDefaultZoom(density: ZoomDensity?) {
            // A null density, or any value outside the three listed, writes null into the X5
            // settings instead of a default.
            setting.defaultZoom = when (density) {
                ZoomDensity.FAR -> {
                    X5WebSettings.ZoomDensity.FAR
                }
                ZoomDensity.MEDIUM -> {
                    X5WebSettings.ZoomDensity.MEDIUM
                }
                ZoomDensity.CLOSE -> {
                    X5WebSettings.ZoomDensity.CLOSE
                }
                else -> {
                    null
                }
            }
        }

        // Ignored; not passed on to the X5 settings.
        override fun setDisabledActionModeMenuItems(items: Int) {

        }

        override fun setDisplayZoomControls(enabled: Boolean) {
            setting.displayZoomControls = enabled
        }

        override fun setDomStorageEnabled(enabled: Boolean) {
            setting.domStorageEnabled = enabled
        }

        override fun setEnableSmoothTransition(enabled: Boolean) {
            setting.setEnableSmoothTransition(enabled)
        }

        override fun setFantasyFontFamily(value: String?) {
            setting.fantasyFontFamily = value
        }

        override fun setFixedFontFamily(value: String?) {
            setting.fixedFontFamily = value
        }

        // Force-dark modes map onto the X5 day/night switch; FORCE_DARK_AUTO leaves it unchanged.
        override fun setForceDark(forceDark: Int) {
            // FORCE_DARK_OFF passes true and FORCE_DARK_ON passes false. Any other integer matches
            // no branch and changes nothing. If settingsExtension is null, the safe call skips the
            // switch silently, so the setting cannot be applied on that view.
            when (forceDark) {
                FORCE_DARK_OFF -> webView.settingsExtension?.setDayOrNight(true)
                FORCE_DARK_AUTO -> {
                }
                FORCE_DARK_ON -> webView.settingsExtension?.setDayOrNight(false)
            }
        }

        override fun setGeolocationDatabasePath(value: String?) {
            setting.setGeolocationDatabasePath(value)
        }

        override fun setGeolocationEnabled(enabled: Boolean) {
            setting.setGeolocationEnabled(enabled)
        }

        override fun setJavaScriptCanOpenWindowsAutomatically(enabled: Boolean) {
            setting.javaScriptCanOpenWindowsAutomatically = enabled
        }

        override fun setJavaScriptEnabled(enabled: Boolean) {
            setting.javaScriptEnabled = enabled
        }

        override fun setLayoutAlgorithm(algorithm: LayoutAlgorithm?) {
            // TEXT_AUTOSIZING has no X5 constant, so it is stored as NORMAL. Null takes the else
            // branch and is also stored as NORMAL. This differs from setDefaultZoom, which stores
            // null.
            setting.layoutAlgorithm = when (algorithm) {
                LayoutAlgorithm.NORMAL -> {
                    X5WebSettings.LayoutAlgorithm.NORMAL
                }
                LayoutAlgorithm.TEXT_AUTOSIZING -> {
                    X5WebSettings.LayoutAlgorithm.NORMAL
                }
                LayoutAlgorithm.NARROW_COLUMNS -> {
                    X5WebSettings.LayoutAlgorithm.NARROW_COLUMNS
                }
                LayoutAlgorithm.SINGLE_COLUMN -> {
                    X5WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                }
                else -> {
                    X5WebSettings.LayoutAlgorithm.NORMAL
                }
            }
        }

        override fun setLightTouchEnabled(enabled: Boolean) {
            setting.lightTouchEnabled = enabled
        }

        override fun setLoadWithOverviewMode(enabled: Boolean) {
            setting.loadWithOverviewMode = enabled
        }

        override fun setLoadsImagesAutomatically(enabled: Boolean) {
            setting.loadsImagesAutomatically = enabled
        }

        override fun setMediaPlaybackRequiresUserGesture(enabled: Boolean) {
            setting.setMediaPlaybackRequiresUserGesture(enabled)
        }

        override fun setMinimumFontSize(size: Int) {
            setting.minimumFontSize = size
        }

        override fun setMinimumLogicalFontSize(size: Int) {
            setting.minimumLogicalFontSize = size
        }

        override fun setMixedContentMode(mode: Int) {
            setting.mixedContentMode = mode
        }

        override fun setNeedInitialFocus(flag: Boolean) {
            setting.setNeedInitialFocus(flag)
        }

        // Ignored; not passed on to the X5 settings.
        override fun setOffscreenPreRaster(enabled: Boolean) {
        }

        override fun setPluginState(state: PluginState?) {
            // Unlike the layout setter, null is passed through to X5 as null. The getter above
            // then reports that null as OFF.
            setting.pluginState = when (state) {
                null -> null
                PluginState.ON -> {
                    X5WebSettings.PluginState.ON
                }
                PluginState.OFF -> {
                    X5WebSettings.PluginState.OFF
                }
                PluginState.ON_DEMAND -> {
                    X5WebSettings.PluginState.ON_DEMAND
                }
            }
        }

        override fun setRenderPriority(priority: RenderPriority?) {
            // NORMAL, HIGH and LOW map by name. Null takes the else branch and reaches X5 as null.
            setting.setRenderPriority(
                when (priority) {
                    RenderPriority.NORMAL -> X5WebSettings.RenderPriority.NORMAL
                    RenderPriority.HIGH -> X5WebSettings.RenderPriority.HIGH
                    RenderPriority.LOW -> X5WebSettings.RenderPriority.LOW
                    else -> null
                }
            )
        }

        override fun setSafeBrowsingEnabled(enabled: Boolean) {
            setting.safeBrowsingEnabled = enabled
        }

        override fun setSansSerifFontFamily(value: String?) {
            setting.sansSerifFontFamily = value
        }

        override fun setSaveFormData(enabled: Boolean) {
            setting.saveFormData = enabled
        }

        override fun setSavePassword(enabled: Boolean) {
            setting.savePassword = enabled
        }

        override fun setSerifFontFamily(value: String?) {
            setting.serifFontFamily = value
        }

        override fun setStandardFontFamily(value: String?) {
            setting.standardFontFamily = value
        }

        override fun setSupportMultipleWindows(enabled: Boolean) {
            setting.setSupportMultipleWindows(enabled)
        }

        override fun setSupportZoom(enabled: Boolean) {
            setting.setSupportZoom(enabled)
        }

        override fun setTextZoom(zoom: Int) {
            setting.textZoom = zoom
        }

        override fun setUseWideViewPort(enabled: Boolean) {
            setting.useWideViewPort = enabled
        }

        override fun setUserAgentString(agent: String?) {
            setting.userAgentString = agent
        }

        override fun supportMultipleWindows(): Boolean {
            return setting.supportMultipleWindows()
        }

        override fun supportZoom(): Boolean {
            return setting.supportZoom()
        }

        // Platform members that X5 has too are forwarded; the rest have no X5 counterpart and keep
        // the platform's defaults.
        override fun setNavDump(enabled: Boolean) {
            setting.setNavDump(enabled)
        }

        override fun getNavDump(): Boolean {
            return setting.navDump
        }

        override fun setPluginsEnabled(flag: Boolean) {
            setting.setPluginsEnabled(flag)
        }

        override fun getPluginsEnabled(): Boolean {
            return setting.pluginsEnabled
        }

        override fun setUseWebViewBackgroundForOverscrollBackground(view: Boolean) {
        }

        /**
         * The matching setter drops its argument, so this reports false whatever was last set.
         */
        override fun getUseWebViewBackgroundForOverscrollBackground(): Boolean {
            return false
        }

        override fun setAcceptThirdPartyCookies(accept: Boolean) {
        }

        override fun getAcceptThirdPartyCookies(): Boolean {
            // setAcceptThirdPartyCookies above is a no-op, so this always reports false.
            return false
        }

        override fun setUserAgent(ua: Int) {
        }

        /**
         * setUserAgent discards its argument, so this reports 0 no matter what was set.
         */
        override fun getUserAgent(): Int {
            return 0
        }

        override fun setVideoOverlayForEmbeddedEncryptedVideoEnabled(flag: Boolean) {
        }

        override fun getVideoOverlayForEmbeddedEncryptedVideoEnabled(): Boolean {
            // This is fixed at false because the setter above stores nothing.
            return false
        }
    }
}

/**
 * The platform WebResourceRequest interface needs API 21. The adapter forwards every accessor live
 * to the X5 request.
 */
@RequiresApi(21)
fun X5WebResourceRequest.toWebResourceRequest(): WebResourceRequest {
    val request = this
    return object : WebResourceRequest {
        override fun getMethod(): String {
            return request.method
        }

        override fun getRequestHeaders(): Map<String, String> {
            // The wrapper returns the map it gets from X5 directly, so any changes to it are seen
            // on the X5 side too.
            return request.requestHeaders
        }

        override fun getUrl(): Uri {
            return request.url
        }

        override fun hasGesture(): Boolean {
            return request.hasGesture()
        }

        override fun isForMainFrame(): Boolean {
            return request.isForMainFrame
        }

        override fun isRedirect(): Boolean {
            return request.isRedirect
        }
    }
}

@RequiresApi(21)
fun X5WebResourceResponse.toWebResourceResponse(): WebResourceResponse {
    // Unlike the wrappers above, this builds a separate platform response from the current fields.
    // Later changes to the X5 response do not reach it. The `data` stream is passed by reference,
    // though, so reading it through either object consumes it for both.
    val response = WebResourceResponse(
        mimeType,
        encoding,
        data
    )
    // The platform setter throws IllegalArgumentException for invalid input, such as a status code
    // of 0 or an empty reason phrase. Catching it keeps the conversion going, and the response
    // keeps whatever status the constructor gave it.
    try {
        response.setStatusCodeAndReasonPhrase(statusCode, reasonPhrase)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // Headers are set in their own try, so a failed status step does not stop them, and a failure
    // here does not lose the status. Errors are only printed, so the caller always gets a response
    // back.
    try {
        response.responseHeaders = responseHeaders
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return response
}

/**
 * Converts in the other direction by copying all six fields into a new X5 response. As with the
 * forward conversion, the body stream object is shared, not duplicated.
 */
@RequiresApi(21)
fun WebResourceResponse.toX5WebResourceResponse(): X5WebResourceResponse {
    return X5WebResourceResponse(
        mimeType,
        encoding,
        statusCode,
        reasonPhrase,
        responseHeaders,
        data
    )
}

/**
 * Adapts an X5 dialog result to this package's JsResult. cancel and confirm each forward exactly
 * one call to X5, so repeated or mixed calls reach X5 unchanged.
 */
fun X5JsResult.toJsResult(): JsResult {
    val result = this
    return object : JsResult() {
        override fun cancel() {
            result.cancel()
        }

        override fun confirm() {
            result.confirm()
        }
    }
}

/**
 * Prompt variant. confirm(value) passes the entered text, null included, to X5. confirm() without
 * an argument forwards the X5 no-argument confirm.
 */
fun X5JsPromptResult.toJsPromptResult(): JsPromptResult {
    val result = this
    return object : JsPromptResult() {
        override fun cancel() {
            result.cancel()
        }

        override fun confirm(value: String?) {
            result.confirm(value)
        }

        override fun confirm() {
            result.confirm()
        }
    }
}
