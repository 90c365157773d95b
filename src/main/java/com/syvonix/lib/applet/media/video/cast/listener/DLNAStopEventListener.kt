package com.syvonix.lib.applet.media.video.cast.listener

/** Told whether the cast device stopped. */
interface DLNAStopEventListener {
    fun onSuccess(result: Void?)

    fun onFailed(errMsg: String?)
}
