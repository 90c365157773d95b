package com.syvonix.lib.applet.debug.remote

import android.webkit.WebView
import com.syvonix.lib.applet.modules.log.FLog

/** Opens a remote-debug applet's service web view to the desktop browser's web inspector. */
object RemoteDebugManager {

    @JvmStatic
    fun attach(webView: WebView?) {
        if (webView == null) return
        WebView.setWebContentsDebuggingEnabled(true)
        FLog.d("RemoteDebugManager", "web contents debugging on for ${webView.url}")
    }
}
