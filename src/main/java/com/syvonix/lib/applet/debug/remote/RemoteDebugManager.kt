package com.syvonix.lib.applet.debug.remote

import android.app.Activity
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.webview.WebView

/**
 * Opens a remote-debug applet's service web view to the desktop browser's web inspector. The
 * debug server's channel the applet names is not served here: [connect] only logs it.
 */
object RemoteDebugManager {

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun connect(activity: Activity, host: Host, channelId: String?, url: String?) {
        FLog.d("RemoteDebugManager", "applet ${host.appId} debug channel $channelId at $url")
    }

    @JvmStatic
    fun attach(webView: WebView?) {
        if (webView == null) return
        android.webkit.WebView.setWebContentsDebuggingEnabled(true)
        FLog.d("RemoteDebugManager", "web contents debugging on for the service of ${webView.finAppInfo?.appId}")
    }
}
