package com.syvonix.lib.applet.initializer.fetch

import android.content.Intent
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

/**
 * Hears how the running applet took the background-fetch data delivered to it; the data is
 * already stored, so an answer is only logged and nothing is started for it.
 */
class BackgroundFetchApiCallback : ICallback {

    override fun onSuccess(data: JSONObject?) {
        FLog.d(TAG, "onBackgroundFetchData delivered $data")
    }

    override fun onFail(data: JSONObject?) {
        FLog.e(TAG, "onBackgroundFetchData not taken $data")
    }

    override fun onFail() = onFail(null)

    override fun onCancel(data: JSONObject?) {
        FLog.d(TAG, "onBackgroundFetchData cancelled $data")
    }

    override fun onCancel() = onCancel(null)

    override fun startActivity(intent: Intent?) {}

    override fun startActivityForResult(intent: Intent, requestCode: Int) {}

    private companion object {
        private const val TAG = "BackgroundFetch"
    }
}
