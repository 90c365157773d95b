package com.syvonix.lib.applet.page.components.coverview.model

/**
 * Where a component sits in its page, in dp. offsetLeft/offsetTop, when sent, place it relative to
 * where its layout put it instead of from the page's top-left corner.
 */
data class Position(
    var left: Float? = null,
    var top: Float? = null,
    var width: Float? = null,
    var height: Float? = null,
    var offsetLeft: Float? = null,
    var offsetTop: Float? = null
)
