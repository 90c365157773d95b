package com.syvonix.lib.applet.rest.model

/** One device or user property the store matches a gray (staged) release against. */
data class GrayAppletVersionConfig(
    var key: String,
    var value: Any?
)
