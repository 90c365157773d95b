package com.syvonix.lib.applet.page.components.coverview.model

/**
 * Style of a component: its place (dp), its box (background, border, padding as top, right,
 * bottom, left) and its transform.
 */
data class Style(
    var left: Float? = null,
    var top: Float? = null,
    var width: Float? = null,
    var height: Float? = null,
    var offsetLeft: Float? = null,
    var offsetTop: Float? = null,
    var bgColor: String = "#00000000",
    var borderColor: String? = null,
    var borderWidth: Float? = null,
    var borderRadius: Float? = null,
    var padding: List<Float>? = null,
    var scaleX: Float? = null,
    var scaleY: Float? = null,
    var rotate: Float? = null,
    var opacity: Float? = null
)
