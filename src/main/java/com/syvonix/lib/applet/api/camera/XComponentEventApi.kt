/*
 * Routes an invokeXComponentEvent call to the handler that the current page's XComponent manager
 * holds for xComponentId. The call fails when no page, page core or handler is found. Otherwise
 * the handler's asynchronous reply becomes an ok response whose data field is set only when that
 * reply is non-null.
 */
package com.syvonix.lib.applet.api.camera

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import org.json.JSONObject

class XComponentEventApi(private val host: Host) : BaseApi(host.activity) {
    override fun apis() = arrayOf("invokeXComponentEvent")

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        val xComponentId = param.optString("xComponentId")
        val eventName = param.optString("eventName")
        // A missing data object becomes an empty one, so the handler always receives a JSONObject.
        val data = param.optJSONObject("data") ?: JSONObject()

        val handler = host.getCurrentPage()?.pageCore?.appletXComponentManager?.getHandler(xComponentId)
        if (handler == null) {
            callback.onFail(apiFail(event, "current page can not find any XComponent"))
            return
        }

        // The handler's own xParams.id is passed rather than the requested id, and success is
        // reported only once the handler calls this lambda.
        handler.receiveXComponentEvent(eventName, data, handler.xParams.id) {
            val response = apiOk(event)
            if (it != null) response.put("data", it)
            callback.onSuccess(response)
        }
    }
}
