package com.syvonix.lib.applet.page.view.webview

import android.annotation.SuppressLint
import com.syvonix.lib.applet.main.host.Host

/** The web view an applet's page renders in. */
@SuppressLint("ViewConstructor")
class PageWebView(val host: Host) :
    FinWebView(host.activity, host.finAppConfig, true, host.finAppInfo) {

    override fun tag(): String = "PageWebView"
}
