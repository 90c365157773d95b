/*
 * Forwards every invokeNativeViewTask call, serialized to a JSON string, to the current page core
 * with the callback; without a current page or page core, no callback is made.
 */
package com.syvonix.lib.applet.api.camera

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import org.json.JSONObject

class NativeViewApi(private val host: Host) : BaseApi(host.activity) {

    override fun apis(): Array<String> {
        return arrayOf("invokeNativeViewTask")
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        host.getCurrentPage()?.pageCore?.handleNativeViewTask(param.toString(), callback)
    }

}
