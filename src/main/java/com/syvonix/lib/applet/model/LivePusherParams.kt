package com.syvonix.lib.applet.model

/** Attributes of a live-pusher component. */
data class LivePusherParams(
    var url: String? = null,
    var autopush: Boolean? = null,
    var hide: Boolean? = null,
    var muted: Boolean? = null,
    var pictureInPictureMode: List<String>? = null
) {
    val isPopMode: Boolean get() = pictureInPictureMode?.contains("pop") == true

    val isPushMode: Boolean get() = pictureInPictureMode?.contains("push") == true
}
