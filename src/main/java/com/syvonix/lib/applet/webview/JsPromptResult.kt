package com.syvonix.lib.applet.webview

/** A page's prompt waiting for the user's text. */
abstract class JsPromptResult : JsResult() {
    abstract fun confirm(value: String?)
}
