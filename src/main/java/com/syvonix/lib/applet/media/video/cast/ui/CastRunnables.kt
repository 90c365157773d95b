package com.syvonix.lib.applet.media.video.cast.ui

import com.syvonix.lib.applet.media.video.cast.DLNACastHandlerHelper

/** Polls the cast device once a tick (of the popup's timer) for its position and state. */
class RepeatListener(private val controller: CastPopupUIController) : Runnable {
    private val infoListener = CastPopupLoopInfoListener(controller)

    override fun run() {
        DLNACastHandlerHelper.getDLNACastHandler().getInfo(infoListener)
    }
}

/** Runs a little after a cast started: the device is told to play. */
object SuccessRunnable : Runnable {
    override fun run() {
        DLNACastHandlerHelper.getDLNACastHandler().play()
    }
}
