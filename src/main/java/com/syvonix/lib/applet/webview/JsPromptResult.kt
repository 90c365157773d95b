package com.syvonix.lib.applet.webview

/** A page's prompt waiting for the user's text. */
interface JsPromptResult : JsResult {
    fun confirm(value: String?)
}
