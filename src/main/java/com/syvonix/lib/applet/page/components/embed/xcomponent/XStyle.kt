package com.syvonix.lib.applet.page.components.embed.xcomponent

/** Size of an x-component in its page, in dp. */
data class XStyle(val width: Float, val height: Float)
