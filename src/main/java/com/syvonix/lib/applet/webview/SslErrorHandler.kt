package com.syvonix.lib.applet.webview

/** A load stopped on a certificate error: it goes on past it or is cancelled. */
interface SslErrorHandler {
    fun proceed()

    fun cancel()
}
