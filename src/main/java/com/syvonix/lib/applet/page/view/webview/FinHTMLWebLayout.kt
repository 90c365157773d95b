package com.syvonix.lib.applet.page.view.webview

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.ApisManager
import com.syvonix.lib.applet.domain.DomainCheckResult
import com.syvonix.lib.applet.jsbridge.AbstractJSBridge
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.model.Event
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.webview.IWebView

/**
 * The HTML layer of a page: the web view a web-view component (or an offline web applet) shows
 * its web pages in, over the page. Its page scripts reach the applet's APIs through apisManager.
 */
@SuppressLint("ViewConstructor")
class FinHTMLWebLayout(
    private val host: Host,
    private val apisManager: ApisManager?,
    private val pageCore: PageCore?,
    private val chromeClient: FinHTMLWebChromeClient?,
    private val listener: Listener?
) : FrameLayout(host.activity) {

    /** Told when going back becomes possible or not, and of each page title. */
    interface Listener {
        fun onLeftButtonStateChanged()

        fun onTitleChanged(title: String)
    }

    private var loading = false

    private var activeChromeClient: FinHTMLWebChromeClient? = chromeClient

    val webView: FinWebView by lazy {
        FinWebView(host.activity, host.finAppConfig, false, host.finAppInfo).also { view ->
            // A page the domain check refuses shows why in its place.
            view.webViewClient = FinHTMLWebViewClient(host, object : AppWebViewClient.UrlCallback {
                override fun onUrlBlocked(result: DomainCheckResult, url: String) {
                    loadErrorPage(result)
                }
            })
            view.webChromeClient = (chromeClient ?: FinHTMLWebChromeClient(host.activity)).also { client ->
                client.webview = view
                activeChromeClient = client
                client.callback = object : FinHTMLWebChromeClient.PageCallback {
                    override fun onProgressChanged2(webView: IWebView, progress: Int) {
                        loading = progress < 100
                        if (!loading) listener?.onLeftButtonStateChanged()
                    }

                    override fun onReceivedTitle2(webView: IWebView, title: String?) {
                        if (!title.isNullOrEmpty()) listener?.onTitleChanged(title)
                    }
                }
            }
            apisManager?.let { apis ->
                view.setJSBridge(host, object : AbstractJSBridge() {
                    override val bridgeTag = "FinHTMLWebLayout"

                    override fun invokeSync(event: String?, params: String?): String? =
                        apis.handleEventSync(Event(event, params))

                    override fun sendWebCallback(event: String?, params: String?, callbackId: String) {
                        apis.handleEvent(Event(event, params, callbackId), this)
                    }

                    override fun dispatchWebEvent(event: String?, params: String?) {
                        view.sendToWebJSBridge(event, params, view.viewId, null)
                    }
                })
            }
            addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
    }

    init {
        visibility = View.GONE
    }

    fun isLayerShown(): Boolean = visibility == View.VISIBLE && childCount > 0

    fun isLayerLoading(): Boolean = isLayerShown() && loading

    fun canGoBack(): Boolean = webView.canGoBack()

    fun goBack() {
        webView.goBack()
        listener?.onLeftButtonStateChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        activeChromeClient?.onActivityResult(requestCode, resultCode, data)
    }

    /** Shows url in the layer over the page. */
    fun loadUrl(url: String) {
        visibility = View.VISIBLE
        webView.loadUrl(url)
    }
}

/**
 * The page shown when a web page cannot be opened: why (the domain check's reason, or the page not
 * being found) on a plain page; with loadPage it is shown in the layer too.
 */
fun FinHTMLWebLayout.getErrorPageHtml(result: DomainCheckResult, loadPage: Boolean = true): String {
    val reason = if (result.isLegal()) context.getString(R.string.fin_applet_page_not_found) else result.reason
    val html = "<html><head><meta name=\"viewport\" content=\"width=device-width\"></head>" +
        "<body style=\"text-align:center;padding-top:40%;color:#666\"><p>" +
        TextUtils.htmlEncode(reason) + "</p></body></html>"
    if (loadPage) {
        visibility = View.VISIBLE
        webView.setBackgroundColor(Color.WHITE)
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
    }
    return html
}

fun FinHTMLWebLayout.loadErrorPage(result: DomainCheckResult) {
    getErrorPageHtml(result, loadPage = true)
}
