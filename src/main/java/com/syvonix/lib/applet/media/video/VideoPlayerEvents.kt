package com.syvonix.lib.applet.media.video

/** The events a [VideoPlayer] gives the widget that draws its controls onto an embedded surface. */
object VideoPlayerEvents {

    interface VideoPlayerListener {
        /** The controls changed: draw them again and hide them after a while. */
        fun checkAutoHide()
    }
}
