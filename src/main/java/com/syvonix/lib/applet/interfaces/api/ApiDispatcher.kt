/*
 * Routes applet API calls by event name to the ApiHandler entries from the map that getHandlers
 * supplies, and the same map's keys are reported as the supported API names by getHandlerNames and
 * apis. The JSON-object invoke turns its params into text and passes them to the string-based
 * invokeAsync. That method needs a handler for the event, while invokeSync accepts a missing one.
 * The lifecycle callbacks do nothing by default.
 */
package com.syvonix.lib.applet.interfaces.api

import android.content.Intent
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.interfaces.IApi
import org.json.JSONException
import org.json.JSONObject

interface ApiDispatcher : IApi {

    /**
     * 如果sdk没有实现该方法，说明外部App没有给相应的API做实现
     */
    class ApiNotSupportedException(apiName: String) : RuntimeException("The api($apiName) not supported")

    /**
     * Keys are the event names that both invoke paths match exactly, and they are also listed as
     * the supported APIs.
     */
    fun getHandlers(): Map<String, ApiHandler>

    override fun getHandlerNames(): Array<String> {
        return getHandlers().keys.toTypedArray()
    }

    override fun apis(): Array<String> = getHandlerNames()

    /** A call with JSON params goes to its handler as text, as the string-based invokeAsync takes it. */
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        invokeAsync(event, param.toString(), callback)
    }

    override fun onCreate() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun onDestroy() {
    }

    override fun onNewIntent(intent: Intent?) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback?) {
    }

    fun invokeAsync(event: String, params: String, callback: ICallback) {
        val handler = getHandlers()[event]
        // An event with no registered handler throws ApiNotSupportedException to the caller, and
        // the callback is never called.
        if (handler == null) {
            throw ApiNotSupportedException(event)
        }
        handler.invokeAsync(event, params, callback)
    }

    @Throws(JSONException::class)
    fun invokeSync(event: String, params: String): String? {
        val handler = getHandlers()[event]
        // Unlike invokeAsync, a missing handler gives null here instead of an exception, so null
        // can mean either no handler or a handler with no synchronous result.
        return handler?.invokeSync(event, params)
    }

    @Deprecated(
        message = "Do not use this, use IApiInner.invokeAsync(String, String, ICallback)",
        replaceWith = ReplaceWith("com.syvonix.lib.applet.interfaces.inner.IApiInner.invokeAsync")
    )
    /**
     * This IApi overload always throws, so a handler is reached only through the string-based
     * invokeAsync, including from invoke.
     */
    override fun invokeAsync(event: String?, params: JSONObject?, callback: ICallback?) {
        throw UnsupportedOperationException("Do not use this, use IApiInner.invokeAsync(String, String, ICallback)")
    }
}
