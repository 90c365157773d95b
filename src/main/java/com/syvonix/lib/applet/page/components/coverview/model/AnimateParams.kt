package com.syvonix.lib.applet.page.components.coverview.model

/** animateCoverView's data: the cover, the style it animates to and how long it takes (ms). */
data class AnimateParams(
    var viewId: String? = null,
    var finalStyle: Style? = null,
    var duration: Long = 0
)
