package com.syvonix.lib.applet.model

/** A task the page asks a native view to run: its name, the view and the task's data. */
data class InvokeNativeViewTaskParams(
    var eventName: String? = null,
    var nativeViewId: String = "",
    var data: Map<String, Any>? = null
)
