package com.syvonix.lib.applet.model

/** An event a native view sends to its page: the event's name, the view and its detail. */
data class NativeViewEvent(
    val eventName: String,
    val nativeViewId: String,
    val detail: Map<String, Any>
)
