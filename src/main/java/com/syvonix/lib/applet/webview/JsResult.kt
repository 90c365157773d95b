package com.syvonix.lib.applet.webview

/** A page's alert or confirm waiting for the user's answer, whatever engine shows the page. */
interface JsResult {
    fun confirm()

    fun cancel()
}
