package com.syvonix.lib.applet.media.video.cast.listener

/** Told whether the cast device paused. */
interface DLNAPauseEventListener {
    fun onSuccess(result: Void?)

    fun onFailed(errMsg: String?)
}
