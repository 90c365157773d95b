/*
 * Exposes three background-fetch event names and routes each to the matching
 * BackgroundFetchHandler method, passing the event, params and callback through unchanged. The
 * handler is built lazily from the host's application and host on first use.
 */
package com.syvonix.lib.applet.api.download

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog

import org.json.JSONObject

class BackgroundFetchModule(host: Host) : BaseApi(host.activity) {
    companion object {
        private const val TAG = "BackgroundFetchModule"
    }

    private val backgroundFetchHandler by lazy { BackgroundFetchHandler(host.activity.application, host) }

    override fun apis(): Array<String> {
        return arrayOf("setBackgroundFetchToken", "getBackgroundFetchToken", "getBackgroundFetchData")
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d(TAG, "invoke: $event ; param: $param")
        // Events not listed in apis() fail through the callback with no message.
        when (event) {
            "setBackgroundFetchToken" -> backgroundFetchHandler.setToken(event, param, callback)
            "getBackgroundFetchToken" -> backgroundFetchHandler.getToken(event, param, callback)
            "getBackgroundFetchData" -> backgroundFetchHandler.getFetchedData(event, param, callback)
            else -> callback.onFail()
        }
    }
}
