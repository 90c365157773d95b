/*
 * Forwards a successful periodic fetch to the applet only while it is running, by calling its
 * onBackgroundFetchData handler over the process bridge with a JSON string. With no runtime info
 * for appId, nothing is sent, and the data stays in the store where FetchResponseCallback saved
 * it.
 */
package com.syvonix.lib.applet.initializer.fetch

import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.db.entity.BackgroundFetchData
import com.syvonix.lib.applet.ipc.AppletLauncher
import com.syvonix.lib.applet.ipc.AppletProcessManager
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import org.json.JSONObject

class PeriodicFetchCallback(private val appId: String) : FinSimpleCallback<BackgroundFetchData>() {
    override fun onSuccess(result: BackgroundFetchData) {
        super.onSuccess(result)
        val info = AppletProcessManager.getRuntimeInfo(appId) ?: return

        val appInfo =
            FinAppClient.getAppletApiManager().getAppletInfoFromRunning(appId)
        val startParams = appInfo?.startParams
        // Launch details come from the running applet's start params. org.json removes a key put
        // with null, so a missing path, query or scene is left out.
        val resultString = JSONObject()
            .put("fetchType", result.fetchType)
            .put("fetchedData", result.fetchedData)
            .put("timeStamp", result.timeStamp)
            .put("path", startParams?.pageURL)
            .put("query", startParams?.launchParams)
            .put("scene", startParams?.scene)
            .toString()
        AppletLauncher.bridge.invoke(
            info, "onBackgroundFetchData", resultString, 0, BackgroundFetchApiCallback()
        )
    }
}
