package com.syvonix.lib.applet.model

import com.syvonix.lib.applet.page.components.coverview.model.Style

/**
 * A native view the page shows or updates: its id and type, whether it renders in the web view's
 * own layer, its place and its component attributes.
 */
data class ShowNativeViewParams(
    var nativeViewId: String = "",
    var type: String? = null,
    var sameLayer: Boolean = false,
    var pipMode: Boolean = false,
    var style: Style? = null,
    var params: Map<String, Any>? = null
) {
    @set:JvmName("setIsSameLayer")
    var isSameLayer: Boolean
        get() = sameLayer
        set(value) {
            sameLayer = value
        }
}
