package com.syvonix.lib.applet.page.view.webview

import android.app.Activity
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.webview.WebChromeClient

/** Chrome client of a web view in an applet's screen; host is that screen's applet, if any. */
open class BaseWebChromeClient(val activity: Activity) : WebChromeClient() {

    val host: Host?
        get() = (activity as? FinAppHomeActivity)?.appHost
}
