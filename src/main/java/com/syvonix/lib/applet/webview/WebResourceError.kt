package com.syvonix.lib.applet.webview

/** Why a resource failed to load: one of WebViewClient's ERROR_ codes and its description. */
interface WebResourceError {
    val errorCode: Int

    val description: CharSequence?
}
