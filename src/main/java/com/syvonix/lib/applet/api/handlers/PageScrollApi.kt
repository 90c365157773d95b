/*
 * Scrolls the active page to a vertical offset for the pageScrollTo event, and fails when the
 * payload is empty or the page core is not ready.
 */
package com.syvonix.lib.applet.api.handlers

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.dip
import org.json.JSONObject

class PageScrollApi(private val host: Host) : BaseApi(host.getActivity()) {

    private fun scrollPage(param: JSONObject, callback: ICallback) {
        // An empty object such as {} fails at once, while any single key lets the call through.
        if (param.length() < 1) {
            callback.onFail()
            return
        }

        val pageContainer = host.getActivePage()
        if (pageContainer?.isPageCoreReady() == true) {
            // Missing keys fall back through optInt and optString, so {"duration":300} scrolls to
            // dip(0) with scrollId "".
            val scrollTop = context.dip(param.optInt("scrollTop"))
            val duration = param.optInt("duration")
            val scrollId = param.optString("scrollId")
            pageContainer?.scrollPageTo(scrollTop, duration, scrollId)
            callback.onSuccess(null)
        } else {
            callback.onFail()
        }
    }

    override fun apis(): Array<String> {
        return arrayOf("pageScrollTo")
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "pageScrollTo" -> scrollPage(param, callback)
        }
    }
}
