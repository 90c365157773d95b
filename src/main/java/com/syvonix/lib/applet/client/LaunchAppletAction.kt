/*
 * Launches a local applet with prebuilt launch settings and then records its use. The callback is
 * stored under the appId before the launch call so later results can find it. After launching, the
 * app info is turned into an applet entity and touched and saved in the manager's applet store.
 */
package com.syvonix.lib.applet.client

import android.content.Context
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.ipc.AppletLauncher
import com.syvonix.lib.applet.sdk.api.request.LocalFinAppletRequest

internal class LaunchAppletAction(
    private val manager: FinAppManager,
    private val callback: FinCallback<*>?,
    private val appId: String,
    private val context: Context,
    private val appInfo: FinAppInfo,
    private val appApiWhiteList: List<ApiWhiteList>,
    private val isSingleTask: Boolean,
    private val isSingleProcess: Boolean,
    private val request: LocalFinAppletRequest
) : Function0<Unit> {

    override fun invoke() {
        launch()
    }

    private fun launch() {
        manager.appletCallbacks[appId] = callback
        AppletLauncher.launch(
            context, appInfo, appApiWhiteList, null,
            isSingleTask, isSingleProcess, request.enableMultiSameApplet,
            callback, null, request.enableMultiComponent
        )
        val applet = appInfo.toFinApplet()
        manager.appletStore.touchAndSave(applet)
    }

}
