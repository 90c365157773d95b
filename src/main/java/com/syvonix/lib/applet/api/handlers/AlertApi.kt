/*
 * Handles two events that turn a page's confirmation-before-unload on or off. invoke reads
 * webviewId (and, for enabling, message) from the JSON parameters, and setAlertBeforeUnload finds
 * the page through host.withPage and calls the matching AppPage method. The callback reports
 * success only if that page block ran.
 */
package com.syvonix.lib.applet.api.handlers

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.orZero
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.AppPage
import org.json.JSONObject

class AlertApi(private val host: Host) : BaseApi(host.activity) {

    override fun apis(): Array<String> {
        return arrayOf("enableAlertBeforeUnload", "disableAlertBeforeUnload")
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d("AlertModule", "invoke event=$event param=$param")
        // An event other than the two listed falls through without calling the callback.
        when (event) {
            "enableAlertBeforeUnload" -> {
                // optInt yields 0 when webviewId is absent or not numeric.
                val webViewId = param.optInt("webviewId").orZero()
                val message = param.optString("message")
                if (setAlertBeforeUnload(webViewId, true, message)) {
                    callback.onSuccess(null)
                } else {
                    callback.onFail()
                }
            }
            "disableAlertBeforeUnload" -> {
                val webViewId = param.optInt("webviewId").orZero()
                if (setAlertBeforeUnload(webViewId, false)) {
                    callback.onSuccess(null)
                } else {
                    callback.onFail()
                }
            }
        }
    }

    private fun setAlertBeforeUnload(webViewId: Int, enabled: Boolean, message: String? = null): Boolean {
        // Stays false unless host.withPage runs the block, so a page that is not found leads to
        // onFail.
        var result = false
        host.withPage(webViewId) {
            if (enabled) {
                (it as AppPage).enableAlertBeforeUnload(message ?: "")
            } else {
                (it as AppPage).clearAlertBeforeUnload()
            }
            result = true
        }
        return result
    }

}
