/*
 * Base hook called before an H5 page's WebView loads in an applet; the default does nothing.
 */
package com.syvonix.lib.applet.sdk.api

import android.content.Context
import com.syvonix.lib.applet.webview.WebView

open class AppletHTMLWebViewHandler {
    /**
     * 小程序内h5页面的webview加载前回调
     */
    open fun webViewWillLoad(context: Context, appId: String, webView: WebView) {}
}
