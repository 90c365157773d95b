package com.syvonix.lib.applet.model

/**
 * CameraHide 参数
 */
data class CameraHideParams(
    var flash: String
)
