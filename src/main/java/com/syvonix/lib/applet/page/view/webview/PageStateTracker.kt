package com.syvonix.lib.applet.page.view.webview

import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog

/**
 * The web page each applet's web-view layer last went to, and whether the domain check stopped
 * it there.
 */
object PageStateTracker {

    private val lastUrls = HashMap<String, Pair<String, Boolean>>()

    fun recordUrl(host: Host?, url: String?, blocked: Boolean) {
        val appId = host?.appId ?: return
        synchronized(lastUrls) { lastUrls[appId] = url.orEmpty() to blocked }
        FLog.d("PageStateTracker", "$appId ${if (blocked) "blocked" else "opened"} $url")
    }
}
