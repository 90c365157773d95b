package com.syvonix.lib.applet.sdk.component

/**
 * Handed in by a host that embeds an applet as a component rather than as a screen of its own.
 */
interface ComponentCallback {

    /** The applet's first page showed. */
    fun onContentLoaded()

    /** The applet failed: its error code and the message (or error page) to show. */
    fun onError(code: Int, message: String)

    /** The applet asked for a new content size, in pixels. */
    fun onContentSizeChanged(width: Int, height: Int)
}
