package com.syvonix.lib.applet.media.video.cast.listener

/** Told whether a cast to a device started. */
interface DLNACastEventListener {
    fun onSuccess(result: String?)

    fun onFailed(errMsg: String?)
}
