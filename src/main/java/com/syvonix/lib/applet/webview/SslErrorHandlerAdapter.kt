package com.syvonix.lib.applet.webview

/** The framework's SSL error handler as the library's. */
class SslErrorHandlerAdapter(private val handler: android.webkit.SslErrorHandler) : SslErrorHandler {
    override fun proceed() {
        handler.proceed()
    }

    override fun cancel() {
        handler.cancel()
    }
}
