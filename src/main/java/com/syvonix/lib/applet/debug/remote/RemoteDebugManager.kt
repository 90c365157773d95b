package com.syvonix.lib.applet.debug.remote

import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.webview.WebView

/** Opens a remote-debug applet's service web view to the desktop browser's web inspector. */
object RemoteDebugManager {

    @JvmStatic
    fun attach(webView: WebView?) {
        if (webView == null) return
        android.webkit.WebView.setWebContentsDebuggingEnabled(true)
        FLog.d("RemoteDebugManager", "web contents debugging on for the service of ${webView.finAppInfo?.appId}")
    }
}
