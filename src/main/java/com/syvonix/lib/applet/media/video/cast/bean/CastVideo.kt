package com.syvonix.lib.applet.media.video.cast.bean

/** The video sent to a cast device: its address and the name the device shows. */
data class CastVideo(val url: String, val name: String)
