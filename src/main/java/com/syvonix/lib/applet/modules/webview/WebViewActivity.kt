/*
 * Builds a single-screen browser: onCreate stacks a NavigationBar above a WebView that fills the
 * remaining height, then loads content; back presses walk the WebView's history first, and
 * onDestroy releases the WebView before the activity goes.
 */
package com.syvonix.lib.applet.modules.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import com.syvonix.lib.applet.modules.base.BaseActivity
import com.syvonix.lib.applet.page.view.NavigationBar

/**
 * A plain web page the runtime opens for itself (tips, agreements): the "url" extra, or the
 * "data" extra's HTML when no url is given, under the "title" extra or the page's own title.
 */
class WebViewActivity : BaseActivity() {

    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = intent.getStringExtra("title")
        val navigationBar = NavigationBar(this).apply { setTitle(title) }
        webView = WebView(this).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = WebViewClient()
            webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView?, pageTitle: String?) {
                    // The page's title replaces the bar's only when the caller gave none, so a
                    // non-empty title extra always wins.
                    if (title.isNullOrEmpty()) navigationBar.setTitle(pageTitle)
                }
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(navigationBar)
            // Height 0 with weight 1 lets the WebView take all vertical space left after the bar.
            addView(webView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        val url = intent.getStringExtra("url")
        val data = intent.getStringExtra("data")
        // A non-empty url wins over data; inline HTML is used only when url is null or empty and
        // data exists, otherwise loadUrl receives the url or an empty string.
        if (url.isNullOrEmpty() && data != null) {
            webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null)
        } else {
            webView.loadUrl(url.orEmpty())
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }
}
