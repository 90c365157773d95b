package com.syvonix.lib.applet.webview

/** A page's alert or confirm waiting for the user's answer, whatever engine shows the page. */
abstract class JsResult {
    abstract fun confirm()

    abstract fun cancel()
}
