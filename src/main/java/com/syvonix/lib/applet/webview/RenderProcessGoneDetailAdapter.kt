package com.syvonix.lib.applet.webview

import android.os.Build

/** The framework's renderer-gone detail as the library's; with no detail the renderer did not crash. */
class RenderProcessGoneDetailAdapter(
    private val detail: android.webkit.RenderProcessGoneDetail?
) : WebViewClient.RenderProcessGoneDetail {
    override fun didCrash(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && detail?.didCrash() == true
    }
}
