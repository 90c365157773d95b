package com.syvonix.lib.applet.interfaces.api

import com.syvonix.lib.applet.interfaces.ICallback
import org.json.JSONException

/**
 * Serves one applet API event for an ApiDispatcher: a synchronous call returns its JSON answer,
 * an asynchronous one answers through the callback.
 */
interface ApiHandler {

    @Throws(JSONException::class)
    fun invokeSync(event: String, params: String): String?

    fun invokeAsync(event: String, params: String, callback: ICallback) {
    }
}
