package com.syvonix.lib.applet.service

/** A JS service engine that runs the service in a web view's page. */
interface JSEngine {

    /** The name the engine's events go out under. */
    val eventSender: String

    fun initWebView()

    /** Writes the runtime's service page and loads it. */
    fun loadServiceHtml()

    /** Loads the service page the applet's own files hold. */
    fun loadServiceHtmlFromSource()
}
