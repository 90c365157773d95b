/*
 * Handles the setVisualEffectOnCapture applet call, which turns the host activity window's
 * FLAG_SECURE on or off so that screenshots and recordings either show the window hidden or show
 * it normally. invoke routes the one registered event to applyVisualEffect. applyVisualEffect
 * checks the visualEffect parameter, then checks that the host allows the change, and only after
 * both checks edits the window flags and reports success.
 */
package com.syvonix.lib.applet.modules.capture

import android.app.Activity
import android.view.WindowManager
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.client.FinAppConfigPriority
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import org.json.JSONObject

/**
 * 截屏录屏模糊或者隐藏控制API
 */
class VisualEffectOnCaptureApi(private val host: Host) :
    BaseApi(host.getActivity()) {

    companion object {
        private const val API_SET_VISUAL_EFFECT = "setVisualEffectOnCapture"

        private const val NO_EFFECT = "none"
        private const val HIDDEN = "hidden"
    }

    override fun apis(): Array<String> {
        return arrayOf(API_SET_VISUAL_EFFECT)
    }

    /**
     * Any event other than the one listed by apis() falls through this when without a callback.
     */
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            API_SET_VISUAL_EFFECT -> {
                applyVisualEffect(event, param, callback)
            }
        }
    }

    private fun applyVisualEffect(event: String, param: JSONObject, callback: ICallback) {
        val visualEffect = param.optString("visualEffect")
        // A missing or unrecognized visualEffect fails here, before any configuration is read.
        if (visualEffect != NO_EFFECT && visualEffect != HIDDEN) {
            callback.onFail(apiFail(event, "invalid request data"))
            return
        }

        // If the applet config file's priority is APPLET_FILE, the call is allowed; otherwise the
        // app config's enableScreenShot flag decides.
        var enableScreenShot = host.finAppConfig.screenShotPriority == FinAppConfigPriority.APPLET_FILE

        if (!enableScreenShot) {
            enableScreenShot = host.appConfig.enableScreenShot
        }

        if (!enableScreenShot) {
            callback.onFail(apiFail(event, "invalid request"))
            return
        }

        (context as? Activity)?.apply {
            when (visualEffect) {
                HIDDEN -> {
                    // FLAG_SECURE makes the system block screenshots of the window and show it
                    // blank in screen recordings.
                    window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                    callback.onSuccess(apiOk(event))
                }
                NO_EFFECT -> {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                    callback.onSuccess(apiOk(event))
                }
            }
        }
    }
}
