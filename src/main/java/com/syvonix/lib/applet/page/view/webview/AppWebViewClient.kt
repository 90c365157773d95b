package com.syvonix.lib.applet.page.view.webview

import android.webkit.WebResourceResponse
import com.syvonix.lib.applet.domain.DomainCheckResult
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.utils.FinFileResourceUtil
import com.syvonix.lib.applet.webview.IWebView
import com.syvonix.lib.applet.webview.WebViewClient

/**
 * The client of the runtime's web views: finfile:// urls (the applet's user, temp and store
 * files) are served from the applet's folders.
 */
open class AppWebViewClient() : WebViewClient() {

    /** Told when a url the page opens is refused by the domain check. */
    interface UrlCallback {
        fun onUrlBlocked(result: DomainCheckResult, url: String)
    }

    @JvmField
    protected var host: Host? = null

    @JvmField
    protected var callback: UrlCallback? = null

    constructor(host: Host?, callback: UrlCallback?) : this() {
        this.host = host
        this.callback = callback
    }

    override fun shouldInterceptRequest(webView: IWebView, url: String?): WebResourceResponse? {
        return host?.let { FinFileResourceUtil.getFinFileResource(it, url) }
    }

}
