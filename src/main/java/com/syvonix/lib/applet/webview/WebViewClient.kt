/*
 * Defines the base callback class that web view events are reported to, with defaults a subclass
 * may override. Most callbacks do nothing. Requests that need a decision are declined: SSL errors,
 * HTTP auth and client certificates are cancelled, and form resubmission and redirects get the
 * refusing message. Request-based overloads reduce the request to its URL and delegate, so
 * overriding only the string forms covers both call paths.
 */
package com.syvonix.lib.applet.webview

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import androidx.annotation.Keep
import androidx.annotation.RequiresApi

open class WebViewClient {
    /**
     * The error codes are distinct negative integers from -1 to -16, with INTERCEPT_BY_ISP taking
     * -16.
     */
    companion object {
        const val ERROR_AUTHENTICATION = -4
        const val ERROR_TIMEOUT = -8
        const val ERROR_FILE = -13
        const val ERROR_FILE_NOT_FOUND = -14
        const val ERROR_IO = -7
        const val ERROR_CONNECT = -6
        const val ERROR_BAD_URL = -12
        const val ERROR_PROXY_AUTHENTICATION = -5
        const val ERROR_REDIRECT_LOOP = -9
        const val ERROR_TOO_MANY_REQUESTS = -15
        const val ERROR_UNSUPPORTED_AUTH_SCHEME = -3
        const val ERROR_UNSUPPORTED_SCHEME = -10
        const val ERROR_FAILED_SSL_HANDSHAKE = -11
        const val ERROR_HOST_LOOKUP = -2
        const val ERROR_UNKNOWN = -1
        const val INTERCEPT_BY_ISP = -16
    }

    open fun doUpdateVisitedHistory(webView: IWebView, url: String?, isReload: Boolean) {
    }

    open fun onLoadResource(webView: IWebView, url: String?) {
    }

    @Deprecated("")
    fun onTooManyRedirects(webView: IWebView, cancelMsg: Message?, continueMsg: Message?) {
        // Only the cancel message is sent, never the continue message, which stops the redirect
        // chain; a null cancel message means nothing is sent.
        cancelMsg?.sendToTarget()
    }

    open fun onFormResubmission(webView: IWebView, dontResend: Message, resend: Message?) {
        // By default the form data is not resent, and the resend message stays unsent.
        dontResend.sendToTarget()
    }

    @RequiresApi(21)
    fun onReceivedClientCertRequest(webView: IWebView, request: ClientCertRequest) {
        request.cancel()
    }

    open fun onPageStarted(webView: IWebView, url: String?, favicon: Bitmap?) {
    }

    open fun shouldOverrideUrlLoading(webView: IWebView, url: String?): Boolean {
        return false
    }

    @RequiresApi(21)
    open fun shouldOverrideUrlLoading(webView: IWebView, request: WebResourceRequest): Boolean {
        // The request is reduced to its URL text, so the string overload never sees headers,
        // method or the main-frame flag.
        return shouldOverrideUrlLoading(webView, request.url.toString())
    }

    fun onScaleChanged(webView: IWebView, oldScale: Float, newScale: Float) {
    }

    fun onPageCommitVisible(webView: IWebView, url: String?) {
    }

    open fun onReceivedError(
        webView: IWebView,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
    }

    @RequiresApi(21)
    open fun onReceivedError(
        webView: IWebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
    }

    open fun onReceivedHttpAuthRequest(
        webView: IWebView,
        handler: HttpAuthHandler,
        host: String?,
        realm: String?
    ) {
        // Unless overridden, HTTP authentication challenges are refused instead of asking for
        // credentials.
        handler.cancel()
    }

    open fun onReceivedHttpError(
        webView: IWebView,
        request: WebResourceRequest,
        response: WebResourceResponse,
    ) {
    }

    open fun onReceivedSslError(webView: IWebView, handler: SslErrorHandler, error: SslError?) {
        // Cancelling stops loading the page whose certificate failed rather than going past the
        // error.
        handler.cancel()
    }

    fun onReceivedLoginRequest(webView: IWebView, realm: String?, account: String?, args: String?) {
    }

    open fun onPageFinished(webView: IWebView, url: String?) {
    }

    fun onUnhandledKeyEvent(webView: IWebView, event: KeyEvent?) {
    }

    fun shouldOverrideKeyEvent(webView: IWebView, event: KeyEvent?) = false

    /**
     * Returning false reports the render-process loss as not handled by this client.
     */
    fun onRenderProcessGone(webView: IWebView, detail: RenderProcessGoneDetail?) = false

    open fun shouldInterceptRequest(webView: IWebView, url: String?): WebResourceResponse? {
        // Null means there is no substitute response, so the resource loads normally.
        return null
    }

    @RequiresApi(21)
    open fun shouldInterceptRequest(
        webView: IWebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        return shouldInterceptRequest(webView, request.url.toString())
    }

    @RequiresApi(21)
    open fun shouldInterceptRequest(
        webView: IWebView,
        request: WebResourceRequest,
        bundle: Bundle?
    ): WebResourceResponse? {
        // The extra bundle is dropped, and the call falls through to the request form and then to
        // the string form.
        return shouldInterceptRequest(webView, request)
    }

    @Keep
    interface RenderProcessGoneDetail {
        fun didCrash(): Boolean
    }
}
