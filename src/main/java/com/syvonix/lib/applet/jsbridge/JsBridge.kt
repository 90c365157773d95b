package com.syvonix.lib.applet.jsbridge

/**
 * The page host as the JS service sees it: events the service publishes go on to the listed page
 * views, and the service's launch and update calls reach it.
 */
interface JsBridge : JsEventListener {

    fun forwardWebEvent(event: String?, data: String?, viewIds: IntArray)

    fun forwardEvent(event: String?, data: String?, viewIds: IntArray)

    fun onLaunchCalled()

    fun applyUpdate()
}
