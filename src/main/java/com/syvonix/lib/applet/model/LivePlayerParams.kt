package com.syvonix.lib.applet.model

/** Attributes of a live-player component. */
data class LivePlayerParams(
    var src: String? = null,
    var autoplay: Boolean? = null,
    var hide: Boolean? = null,
    var muted: Boolean? = null,
    var autoPauseIfNavigate: Boolean? = null,
    var autoPauseIfOpenNative: Boolean? = null,
    var pictureInPictureMode: List<String>? = null
) {
    val isPopMode: Boolean get() = pictureInPictureMode?.contains("pop") == true

    val isPushMode: Boolean get() = pictureInPictureMode?.contains("push") == true
}
