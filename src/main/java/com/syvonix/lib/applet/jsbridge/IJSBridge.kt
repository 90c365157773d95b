/*
 * Declares the calls JSBridgeDispatcher forwards from JavaScript; the web-prefixed methods have
 * empty default bodies, so an implementer must supply only bridgeTag and the four abstract
 * methods.
 */
package com.syvonix.lib.applet.jsbridge

interface IJSBridge {
    /**
     * JSBridgeDispatcher uses this as the log tag for each logged call.
     */
    val bridgeTag: String

    //同步调用的事件
    fun invokeSync(event: String?, params: String?): String?

    //有回调的异步调用的事件
    fun sendCallback(event: String?, params: String?, callbackId: String)

    //无回调的异步调用的事件
    fun dispatchEvent(event: String?, params: String?)

    fun sendWebCallback(event: String?, params: String?, callbackId: String) {
    }

    fun dispatchWebEvent(event: String?, params: String?) {
    }

    //往view发事件
    fun publishEvent(event: String?, params: String?, viewIds: String?)

    fun publishWebEvent(event: String?, params: String?, viewIds: String?) {
    }

}
