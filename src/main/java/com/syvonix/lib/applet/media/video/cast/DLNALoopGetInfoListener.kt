package com.syvonix.lib.applet.media.video.cast

import com.syvonix.lib.applet.media.video.cast.bean.CastPositionInfo
import com.syvonix.lib.applet.media.video.cast.bean.CastTransportState

/** Told, at each poll of the cast device, its position and its playback state. */
interface DLNALoopGetInfoListener {
    fun onGetCastPositionInfo(info: CastPositionInfo)

    fun onGetCastTransportState(state: CastTransportState)
}
