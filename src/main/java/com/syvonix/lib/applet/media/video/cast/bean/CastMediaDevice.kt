package com.syvonix.lib.applet.media.video.cast.bean

/** A device on the network that can show a cast video; "MediaRenderer" devices play it. */
data class CastMediaDevice(val id: String, val name: String, val deviceType: String)
