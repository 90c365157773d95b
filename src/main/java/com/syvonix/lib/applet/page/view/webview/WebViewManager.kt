package com.syvonix.lib.applet.page.view.webview

import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog

/**
 * Keeps one page web view made ahead for the applet's next page, so a page opens without waiting
 * for a web view to be built.
 */
class WebViewManager(private val host: Host) {

    private var preloaded: PageWebView? = null

    fun setup(finAppInfo: FinAppInfo) {
        preload(finAppInfo, "setup")
    }

    /** Makes the spare web view when there is none; reason only goes to the log. */
    fun preload(finAppInfo: FinAppInfo, reason: String) {
        if (preloaded != null) return
        preloaded = PageWebView(host)
        FLog.d(TAG, "preload(${finAppInfo.appId}, $reason) view@${preloaded?.viewId}")
    }

    /** The spare web view, or a new one; a new spare is made for the page after. */
    fun obtainWebView(finAppInfo: FinAppInfo): PageWebView {
        val webView = preloaded ?: PageWebView(host)
        preloaded = null
        host.activity.window?.decorView?.post { preload(finAppInfo, "next") }
        return webView
    }

    companion object {
        private const val TAG = "WebViewManager"
    }
}
