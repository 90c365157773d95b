package com.syvonix.lib.applet.media.video.server

import com.syvonix.lib.applet.media.video.PrepareCallback
import com.syvonix.lib.applet.utils.MainHandler

/** A prepare callback whose work runs on the main thread. */
abstract class OnPreparedImpl : PrepareCallback.Base() {

    abstract fun onPreparedAtMainThread()

    override fun onPrepared() {
        MainHandler.runOnMain { onPreparedAtMainThread() }
    }
}
