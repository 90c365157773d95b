/*
 * Exposes the request call to the host and passes each request to a lazily created
 * RequestModuleHandler, which is also used to abort one task by id and to cancel every request on
 * destroy. When forceCellularNetwork is set and no request handler is configured, the request must
 * go over mobile data. If the current network is not cellular, the code asks for a cellular
 * network and waits for it, and fails if the device has none.
 */
package com.syvonix.lib.applet.api.download

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.forceCellularNetworkError
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.utils.NetworkUtils
import org.json.JSONObject

class RequestApi(private val host: Host) : BaseApi(host.activity) {

    private val requestModuleHandler by lazy { RequestModuleHandler(host) }

    override fun apis(): Array<String> = arrayOf("request")

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "request" -> {
                val forceCellularNetwork = param.optBoolean("forceCellularNetwork", false)
                val requestHandler = requestModuleHandler.getRequestHandler(event, host.finAppConfig)
                // A null socket factory means the default network, and a configured request
                // handler takes precedence over forcing cellular.
                if (!forceCellularNetwork || requestHandler != null) {
                    requestModuleHandler.request(event, param, callback, null)
                    return
                }
                if (NetworkUtils.isCellularNetwork(context)) {
                    requestModuleHandler.request(event, param, callback, null)
                    return
                }
                if (!NetworkUtils.hasCellularNetwork(context)) {//蜂窝网络
                    forceCellularNetworkError(callback)
                    return
                }
                //使用蜂窝网络请求
                NetworkUtils.requestCellularNetwork(context) {
                    if (it == null) {
                        forceCellularNetworkError(callback)
                    } else {
                        requestModuleHandler.request(event, param, callback, it.socketFactory)
                    }
                }
            }
            else -> {
                callback.onFail()
            }
        }
    }

    override fun onDestroy() {
        requestModuleHandler.cancelAllRequests()
    }

    fun abortTask(taskId: String) {
        requestModuleHandler.cancelRequest(taskId)
    }
}
