/*
 * Gives all seven IJSBridge methods empty defaults, so a subclass supplies bridgeTag and overrides
 * only the events it handles.
 */
package com.syvonix.lib.applet.jsbridge

abstract class AbstractJSBridge : IJSBridge {

    override fun dispatchEvent(event: String?, params: String?) {
    }

    override fun dispatchWebEvent(event: String?, params: String?) {
    }

    /**
     * Returning null makes JSBridgeDispatcher.invokeHandler treat the call as asynchronous and
     * post sendWebCallback instead.
     */
    override fun invokeSync(event: String?, params: String?): String? {
        return null
    }

    override fun sendCallback(event: String?, params: String?, callbackId: String) {
    }

    override fun sendWebCallback(event: String?, params: String?, callbackId: String) {
    }

    override fun publishEvent(event: String?, params: String?, viewIds: String?) {
    }

    override fun publishWebEvent(event: String?, params: String?, viewIds: String?) {
    }
}
