package com.syvonix.lib.applet.model

/** Style of an input's placeholder text. */
data class PlaceholderStyle(
    var color: String? = null,
    var fontSize: Float? = null,
    var fontWeight: String? = null
)
