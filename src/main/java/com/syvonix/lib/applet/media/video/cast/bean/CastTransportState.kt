package com.syvonix.lib.applet.media.video.cast.bean

/** The playback state a cast device reports. */
enum class CastTransportState { STOPPED, PLAYING, TRANSITIONING, PAUSED_PLAYBACK, NO_MEDIA_PRESENT }
