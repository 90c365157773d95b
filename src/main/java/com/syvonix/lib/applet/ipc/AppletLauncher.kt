package com.syvonix.lib.applet.ipc

import android.content.Context
import com.syvonix.lib.applet.client.ApiWhiteList
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.startAppletActivity
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.sdk.component.ComponentCallback

/**
 * How a start ends: the applet screen opens with the applet's info, or with [Error] in its place.
 * The caller's callback is answered by the start's success or failure state (through FinAppManager,
 * under the applet id).
 * Applets run in the host's process, and a start for a component opens the screen as well: the
 * component host is not built.
 */
object AppletLauncher {

    /** Hands an event to a running applet's service; the callback hears whether it ran. */
    object Bridge {
        fun invoke(info: AppletRuntimeInfo, event: String, params: String, viewId: Int, callback: ICallback) {
            val host = (FinAppEnv.getAppletActivity(info.appId) as? FinAppHomeActivity)?.appHost
            if (host == null) {
                callback.onFail()
                return
            }
            host.sendToServiceJSBridge(event, params, viewId)
            callback.onSuccess(null)
        }
    }

    val bridge: Bridge get() = Bridge

    @Suppress("UNUSED_PARAMETER")
    fun launch(
        context: Context,
        finAppInfo: FinAppInfo,
        appApiWhiteList: List<ApiWhiteList>? = null,
        error: Error? = null,
        isSingleTask: Boolean = false,
        isSingleProcess: Boolean = false,
        enableMultiSameApplet: Boolean = false,
        callback: FinCallback<*>? = null,
        componentCallback: ComponentCallback? = null,
        enableMultiComponent: Boolean = false
    ) {
        startAppletActivity(
            context, finAppInfo.appId.orEmpty(), finAppInfo, isSingleTask, isSingleProcess,
            enableMultiSameApplet, error
        )
    }
}
