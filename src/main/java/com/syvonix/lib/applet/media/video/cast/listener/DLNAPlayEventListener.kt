package com.syvonix.lib.applet.media.video.cast.listener

/** Told whether the cast device plays. */
interface DLNAPlayEventListener {
    fun onSuccess(result: Void?)

    fun onFailed(errMsg: String?)
}
