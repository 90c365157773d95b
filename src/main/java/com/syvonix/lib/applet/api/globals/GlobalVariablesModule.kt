/*
 * Answers the synchronous getGlobalVariables call with a success JSON string that carries the
 * applet's launch options; any other event name yields null, so the call is left unhandled here.
 */
package com.syvonix.lib.applet.api.globals

import com.syvonix.lib.applet.api.SyncApi
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.service.ScriptInjector
import org.json.JSONObject

class GlobalVariablesModule(private val host: Host) : SyncApi(host.getActivity()) {

    override fun apis() = arrayOf("getGlobalVariables")

    override fun invoke(event: String?, param: JSONObject?): String? = when (event) {
        "getGlobalVariables" -> buildGlobalVariables(event)
        else -> null
    }

    /**
     * 获取启动参数（_launchOption）
     */
    private fun buildGlobalVariables(event: String): String {
        val finAppInfo = host.getFinAppInfo()
        val appConfig = host.appConfig

        // The launch options are built by ScriptInjector from the applet's start parameters and
        // the host's app config, and are returned with dataType set to "String".
        val launchOption = ScriptInjector.buildLaunchOptions(finAppInfo.startParams, appConfig)

        return getSuccessRes(event)
            .put("_launchOption", launchOption)
            .put("dataType", "String")
            .toString()
    }
}
