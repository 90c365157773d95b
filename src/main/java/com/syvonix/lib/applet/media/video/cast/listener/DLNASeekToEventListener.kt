package com.syvonix.lib.applet.media.video.cast.listener

/** Told whether the cast device sought (to the position in ms). */
interface DLNASeekToEventListener {
    fun onSuccess(result: Long?)

    fun onFailed(errMsg: String?)
}
