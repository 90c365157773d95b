/*
 * Handles "initVConsole" by showing the host's vConsole view and reporting success when
 * VConsoleManager says the console is supported for this context and host. Otherwise it reports
 * failure and shows nothing.
 */
package com.syvonix.lib.applet.api.vconsole

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.page.view.vconsole.VConsoleManager
import org.json.JSONObject

internal class InitVConsoleApi(private val host: Host) : BaseApi(host.activity) {
    override fun apis(): Array<String> {
        return arrayOf(API_INIT_VCONSOLE)
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        // Any other event name matches no branch and leaves the callback uncalled.
        when (event) {
            API_INIT_VCONSOLE -> {
                if (VConsoleManager.isSupported(context, host)){
                    host.vConsoleController().showView()
                    callback.onSuccess(null)
                }else{
                    callback.onFail()
                }
            }
        }
    }

    companion object {
        private const val API_INIT_VCONSOLE = "initVConsole"
    }
}
