package com.syvonix.lib.applet.page.components.coverview.model

/** Text of a cover-view and how it is drawn. */
data class Label(
    var content: String? = null,
    var color: String? = null,
    var fontSize: Float? = null,
    var fontWeight: String? = null,
    var lineHeight: Double? = null,
    var letterSpacing: Float? = null,
    var lineBreak: String? = null,
    var textAlign: String? = null,
    var whiteSpace: String? = null
)
