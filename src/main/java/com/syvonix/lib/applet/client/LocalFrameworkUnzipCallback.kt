package com.syvonix.lib.applet.client

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.utils.UnzipCallback

/**
 * After an offline start's framework is unpacked: launch at once without an applet package,
 * else unpack the applet package first.
 */
internal class LocalFrameworkUnzipCallback(
    private val appletPath: String?,
    private val launchApplet: LaunchAppletAction,
    private val unzipApplet: LocalUnzipAction,
    private val failStart: LocalStartFailHandler
) : UnzipCallback {

    override fun onSuccess() {
        if (appletPath == null) launchApplet() else unzipApplet()
    }

    override fun onFailure(info: String?) {
        failStart(13016, R.string.fin_applet_offline_app_unzip_failed)
    }
}
