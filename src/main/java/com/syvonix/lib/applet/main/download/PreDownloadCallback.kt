/*
 * Finishes a subpackage preload: errors go to handleDownloadError with this framework info, and
 * success merges the applet and framework into local.
 */
package com.syvonix.lib.applet.main.download

import com.syvonix.lib.applet.main.download.CheckUpdateState.AppletHelper.TAG
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.ext.nullToEmpty
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import java.io.File

internal class PreDownloadCallback(private val handler: FrameworkInfoHandler, private val info: FrameworkInfo) : FinSimpleCallback<File>() {

    override fun onError(code: Int, message: String?) {
        FLog.d(TAG, "Pre downloadSubpackages onError ${code}, $message")
        handler.appletHandler.task.state.handleDownloadError(code, message.nullToEmpty(), info)
    }

    override fun onSuccess(file: File) {
        FLog.d(TAG, "Pre downloadSubpackages onSuccess")
        val state = handler.appletHandler.task.state
        // openLocalApplet is false and no file is passed, so the applet is merged and the host
        // relaunched, but local is not loaded here.
        state.applyDownloadedApplet(handler.applet, null, info, false)
        state.updateFrameworkIfChanged(info)
    }
}
