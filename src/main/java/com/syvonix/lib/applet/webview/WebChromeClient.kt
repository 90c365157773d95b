/*
 * Base callback class modelled on Android's WebChromeClient, but taking IWebView in place of the
 * platform WebView, with do-nothing defaults for subclasses to override. Most Boolean hooks return
 * false, which by the platform's convention means the client did not handle the event. The few
 * defaults that act keep the current database quota, deny geolocation without remembering, and
 * answer the legacy file chooser with null. onRequestFocus, onPermissionRequestCanceled and the
 * deprecated onShowCustomView are not open, so subclasses cannot override them.
 */
package com.syvonix.lib.applet.webview

import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient.CustomViewCallback
import android.webkit.WebChromeClient.FileChooserParams
import android.webkit.WebStorage

open class WebChromeClient {

    open fun onProgressChanged(webView: IWebView, newProgress: Int) {
    }

    open fun onReceivedTitle(webView: IWebView, title: String?) {
    }

    open fun onReceivedIcon(webView: IWebView, icon: Bitmap?) {
    }

    open fun onReceivedTouchIconUrl(webView: IWebView, url: String?, precomposed: Boolean) {
    }

    open fun onShowCustomView(view: View, callback: CustomViewCallback) {
    }

    @Deprecated("")
    fun onShowCustomView(view: View, requestedOrientation: Int, callback: CustomViewCallback) {
    }

    open fun onHideCustomView() {
    }

    /**
     * Returning false declines to create a new window, and resultMsg is never sent.
     */
    open fun onCreateWindow(
        webView: IWebView,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message
    ): Boolean {
        return false
    }

    fun onRequestFocus(webView: IWebView) {
    }

    open fun onCloseWindow(webView: IWebView) {
    }

    /**
     * With false, the result is left untouched here.
     */
    open fun onJsAlert(
        webView: IWebView,
        url: String?,
        message: String?,
        result: JsResult
    ): Boolean {
        return false
    }

    open fun onJsConfirm(
        webView: IWebView,
        url: String?,
        message: String?,
        result: JsResult
    ): Boolean {
        return false
    }

    open fun onJsPrompt(
        webView: IWebView,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult
    ): Boolean {
        return false
    }

    open fun onJsBeforeUnload(
        webView: IWebView,
        url: String?,
        message: String?,
        result: JsResult
    ): Boolean {
        return false
    }

    @Deprecated("")
    open fun onExceededDatabaseQuota(
        url: String?,
        databaseIdentifier: String?,
        quota: Long,
        estimatedDatabaseSize: Long,
        totalQuota: Long,
        quotaUpdater: WebStorage.QuotaUpdater
    ) {
        // Grants no extra space: the quota stays at its current value rather than growing to
        // estimatedDatabaseSize.
        quotaUpdater.updateQuota(quota)
    }

    open fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback
    ) {
        // Denies the origin (allow false) and asks that the decision not be remembered (retain
        // false), so the prompt can come again.
        callback.invoke(origin, false, false)
    }

    open fun onGeolocationPermissionsHidePrompt() {
    }

    /**
     * The default neither grants nor denies the request.
     */
    open fun onPermissionRequest(request: PermissionRequest) {
    }

    fun onPermissionRequestCanceled(request: PermissionRequest) {
    }

    @Deprecated("")
    open fun onJsTimeout(): Boolean {
        // By the platform convention, true asks that the long-running script be interrupted.
        return true
    }

    open fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        return false
    }

    open fun getDefaultVideoPoster(): Bitmap? {
        return null
    }

    open fun getVideoLoadingProgressView(): View? {
        return null
    }

    open fun getVisitedHistory(callback: ValueCallback<Array<String>>) {
    }

    /**
     * Returning false means no chooser is shown, and filePathCallback is not invoked here.
     */
    open fun onShowFileChooser(
        webView: IWebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        return false
    }

    open fun openFileChooser(valueCallback: ValueCallback<Uri>, acceptType: String, capture: String) {
        // Answering null at once completes the request with no file, so the page is not left
        // waiting for a selection.
        valueCallback.onReceiveValue(null)
    }
}
