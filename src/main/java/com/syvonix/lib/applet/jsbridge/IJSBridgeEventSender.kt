package com.syvonix.lib.applet.jsbridge

import android.webkit.ValueCallback

/**
 * Runs script in a JS context and sends it bridge events: an event reaches the context's
 * ServiceJSBridge (or PageJSBridge) through its subscribeHandler, with the data and the id of
 * the view that sent it.
 */
interface IJSBridgeEventSender {

    fun executeJavaScript(script: String, valueCallback: ValueCallback<String>?)

    fun evaluateJavascript(script: String) {
        executeJavaScript(script, null)
    }

    fun sendToServiceJSBridge(event: String?, data: String?, viewId: Int?, callback: ValueCallback<String>?) {
        executeJavaScript(subscribeScript("ServiceJSBridge", event, data, viewId), callback)
    }

    fun sendToPageJSBridge(event: String?, data: String?, viewId: Int?, callback: ValueCallback<String>?) {
        executeJavaScript(subscribeScript("PageJSBridge", event, data, viewId), callback)
    }

    companion object {
        /** data must already be a JavaScript literal, as the events' JSON is. */
        fun subscribeScript(bridge: String, event: String?, data: String?, viewId: Int?): String =
            "javascript:$bridge.subscribeHandler(${org.json.JSONObject.quote(event.orEmpty())},${data ?: "undefined"},${viewId ?: 0})"
    }
}
