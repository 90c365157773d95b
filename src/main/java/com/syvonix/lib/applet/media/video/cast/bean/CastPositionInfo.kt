package com.syvonix.lib.applet.media.video.cast.bean

/** Where a cast device is in the video, in ms. */
data class CastPositionInfo(val position: Long, val duration: Long)
