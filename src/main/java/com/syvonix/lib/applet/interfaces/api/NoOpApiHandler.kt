/*
 * An ApiHandler whose synchronous call returns null for every event.
 */
package com.syvonix.lib.applet.interfaces.api

open class NoOpApiHandler : ApiHandler {

    override fun invokeSync(event: String, params: String): String? {
        return null
    }
}
