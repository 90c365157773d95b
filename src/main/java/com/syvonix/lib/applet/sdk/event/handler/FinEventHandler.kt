package com.syvonix.lib.applet.sdk.event.handler

/** Runs the events of a native component (map, WebRTC, ...) that its page sends it. */
interface FinEventHandler {

    /** Runs [event]; [callbackId] names the page's callback, [param] the event's data. */
    fun invoke(event: String, cbId: String?, param: Any?)

    /** An event answered at once (a surface, a flag); null for one it doesn't know. */
    fun customInvoke(event: String, param: Any?): Any? = null
}
