package com.syvonix.lib.applet.sdk.model

/** The applet a WeChat QR code stands for in a store, and the page it opens. */
data class ParsedAppletInfo(
    val appId: String,
    val path: String?,
    val query: String?
)
