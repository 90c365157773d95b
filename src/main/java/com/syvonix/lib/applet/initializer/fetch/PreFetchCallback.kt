/*
 * Delivers a successful pre-fetch to the host's service JavaScript bridge as an
 * onBackgroundFetchData event, in the same JSON shape as PeriodicFetchCallback but with start
 * params taken from the FinAppInfo captured when the fetch began.
 */
package com.syvonix.lib.applet.initializer.fetch

import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.db.entity.BackgroundFetchData
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import org.json.JSONObject

class PreFetchCallback(private val activity: FragmentActivity, private val info: FinAppInfo, private val host: Host) : FinSimpleCallback<BackgroundFetchData>() {

    override fun onSuccess(result: BackgroundFetchData) {
        super.onSuccess(result)
        // The result arrives asynchronously, so it is dropped when the activity is finishing or
        // already destroyed rather than sent to a host that is being torn down.
        if (!activity.isFinishing && !activity.isDestroyed) {
            val startParams = info.startParams
            val resultString = JSONObject()
                    .put("fetchType", result.fetchType)
                    .put("fetchedData", result.fetchedData)
                    .put("timeStamp", result.timeStamp)
                    .put("path", startParams?.pageURL)
                    .put("query", startParams?.launchParams)
                    .put("scene", startParams?.scene)
                    .toString()
            host.sendToServiceJSBridge("onBackgroundFetchData", resultString, 0)
        }
    }
}
