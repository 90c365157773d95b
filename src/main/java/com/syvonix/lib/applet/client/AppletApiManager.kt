package com.syvonix.lib.applet.client

import com.syvonix.lib.applet.ipc.AppletProcessManager
import com.syvonix.lib.applet.utils.CryptoUtils2

/**
 * The host's handle on its applets (FinAppClient.appletApiManager).
 */
class AppletApiManager {

    /** The applet most recently opened of those still running. */
    val currentAppletId: String?
        get() = AppletProcessManager.getRunningApplets().maxByOrNull { it.appOpenTime }?.appId

    /** The info the running applet [appId] runs with; null when it isn't running. */
    fun getAppletInfoFromRunning(appId: String): FinAppInfo? =
        (com.syvonix.lib.applet.main.FinAppEnv.getAppletActivity(appId) as? com.syvonix.lib.applet.main.FinAppHomeActivity)
            ?.appHost?.finAppInfo

    /** Closes every running applet; the host calls it at logout and on a change of role. */
    fun finishAllRunningApplets() {
        val application = FinAppClient.application ?: return
        AppletProcessManager.finishAll(application)
    }

    /** The text encrypted as the stores read an encrypted user id. */
    fun generateTokenWithOriginText(text: String): String = CryptoUtils2.getInstance().encodeContentBySM(text)
}
