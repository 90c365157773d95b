/*
 * Adds a typed layer to ApiHandler: both final entry points decode the raw params with the
 * subclass's parseParams first, then pass the typed value to onInvokeSync or onInvokeAsync.
 */
package com.syvonix.lib.applet.interfaces.api

import com.syvonix.lib.applet.interfaces.ICallback
import org.json.JSONException

abstract class BaseApiHandler<T> : ApiHandler {
    final override fun invokeAsync(event: String, params: String, callback: ICallback) {
        onInvokeAsync(event, parseParams(params), callback)
    }

    @Throws(JSONException::class)
    final override fun invokeSync(event: String, params: String): String? {
        return onInvokeSync(event, parseParams(params))
    }

    abstract fun parseParams(params: String): T

    /**
     * 如果返回值为NULL的话，将会走invokeAsync, 否则会走invokeSync
     */
    @Throws(JSONException::class)
    open fun onInvokeSync(event: String, data: T): String? = null

    open fun onInvokeAsync(event: String, data: T, callback: ICallback) {
        TODO("onInvokeAsync NOT implemented, You can see this error when onInvokeSync returned null for $event event")
    }
}
