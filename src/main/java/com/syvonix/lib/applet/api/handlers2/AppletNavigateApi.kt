/*
 * Exposes four mini-program navigation events to the applet bridge and hands each one, along with
 * activity results, to a single AppletNavigateModuleHandler bound to the same host. The apis()
 * method lists the event names this API answers. The invoke method routes on an exact name match.
 */
package com.syvonix.lib.applet.api.handlers2

import android.content.Intent

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host

import org.json.JSONObject

class AppletNavigateApi(host: Host) : BaseApi(host.activity) {

    /**
     * Built on first use, so a host that never navigates never creates the handler, and every
     * later call shares the same instance.
     */
    private val appletNavigateModuleHandler by lazy {
        AppletNavigateModuleHandler(
            host
        )
    }

    override fun apis(): Array<String> {
        return arrayOf(
            "navigateToMiniProgram",
            "navigateBackMiniProgram",
            "goToMiniProgram",
            "exitMiniProgram"
        )
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        // The when has no else branch, so an event name outside the four listed ones returns
        // without calling the callback.
        when (event) {
            "navigateToMiniProgram" -> appletNavigateModuleHandler.navigateToMiniProgram(
                param,
                callback
            )
            "navigateBackMiniProgram" -> appletNavigateModuleHandler.navigateBackMiniProgram(
                param,
                callback
            )
            "goToMiniProgram" ->
                appletNavigateModuleHandler.goToMiniProgram(param, callback)
            "exitMiniProgram" ->
                appletNavigateModuleHandler.exitMiniProgram(callback)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        callback: ICallback
    ) {
        // All result handling, including how non-OK result codes are reported, is left to the
        // handler.
        appletNavigateModuleHandler.handleActivityResult(requestCode, resultCode, data, callback)
    }

}
