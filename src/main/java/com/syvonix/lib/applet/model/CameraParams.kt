package com.syvonix.lib.applet.model

import com.syvonix.lib.applet.page.components.coverview.model.Position

/**
 * Attributes of an applet's camera component, read from the page's insertCamera data, and where
 * it sits (dp). The Compat getters give the value the camera opens with when the page leaves one out.
 */
data class CameraParams(
    var cameraId: String? = null,
    var webviewId: Int = 0,
    var devicePosition: String? = null,
    var resolution: String? = null,
    var mode: String = "normal",
    var flash: String = "auto",
    var frameSize: String = "medium",
    var hide: Boolean = false,
    var position: Position? = null
) {
    val devicePositionCompat: String get() = devicePosition ?: "back"

    val resolutionCompat: String get() = resolution ?: "medium"
}
