package com.syvonix.lib.applet.api.debug

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.handlers2.AppletNavigateModuleHandler
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.lifecycle.Lifecycle
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.utils.MainHandler
import org.json.JSONObject

/**
 * Handles startRemoteDebugMiniProgram: opens the applet from a QR code at once when the host is
 * resumed, otherwise on the next onResume. The caller is answered once the applet is opened or the
 * code is kept.
 */
class RemoteDebugApi(private val host: Host) : BaseApi(host.activity) {
    override fun apis(): Array<String> {
        return arrayOf(
            "startRemoteDebugMiniProgram"
        )
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "startRemoteDebugMiniProgram" -> {
                startRemoteDebug(event, param, callback)
            }
        }
    }

    override fun onDestroy() {
        // Drops a waiting code so nothing navigates once the host is destroyed.
        pendingQrCode = null
        pendingNavigation?.let { MainHandler.get().removeCallbacks(it) }
        pendingNavigation = null
    }


    override fun onResume() {
        pendingQrCode?.let {
            pendingQrCode = null
            // The code is cleared before posting, so a second onResume cannot open it twice.
            // Navigation then runs 500 ms after resume.
            val navigation = Runnable { pendingNavigation = null; appletNavigateModuleHandler.navigateToAppletFromQrCode(it, null) }
            pendingNavigation = navigation
            MainHandler.get().postDelayed(navigation, 500)
        }
    }

    // QR code received while not resumed; handled on the next onResume
    private var pendingQrCode: String? = null

    // Navigation posted from onResume and not yet run
    private var pendingNavigation: Runnable? = null

    private fun startRemoteDebug(event: String, param: JSONObject, callback: ICallback) {
        val qrCode = param.optString("qrCode")
        // A missing qrCode key also comes back empty and fails here.
        if (qrCode.isEmpty()) {
            callback.onFail(apiFail(event))
            return
        }
        if (host.lifecycleRegistry.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            appletNavigateModuleHandler.navigateToAppletFromQrCode(qrCode, callback)
        } else {
            // Only the latest code is kept; a newer request replaces an older one.
            pendingQrCode = qrCode
            callback.onSuccess(null)
        }
    }

    private val appletNavigateModuleHandler: AppletNavigateModuleHandler by lazy { AppletNavigateModuleHandler(host) }

}
