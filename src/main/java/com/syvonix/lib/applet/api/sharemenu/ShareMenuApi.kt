/*
 * Turns the applet's showShareMenu and hideShareMenu calls into switching the forward menu on the
 * current page. Each call builds a list of menu names from the optional menus array and keeps only
 * shareAppMessage and shareTimeline, then decides whether to switch the menu. Both report success
 * even when no page container exists or nothing changes.
 */
package com.syvonix.lib.applet.api.sharemenu

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.isEmpty

import org.json.JSONObject

/**
 * 分享菜单API
 */
internal class ShareMenuApi(private val host: Host) : BaseApi(host.activity) {

    override fun apis(): Array<String> = arrayOf("showShareMenu", "hideShareMenu")

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "showShareMenu" -> showShareMenu(param, callback)
            "hideShareMenu" -> hideShareMenu(param, callback)
        }
    }

    private fun showShareMenu(param: JSONObject, callback: ICallback) {
        val defaultMenus = arrayListOf("shareAppMessage")

        // A non-empty menus array replaces the default. For menus ["foo"] the list ends up empty,
        // so the forward menu is left as it was.
        val menus = if (!param.isEmpty()) {
            val jsonArray = param.optJSONArray("menus")
            if (jsonArray != null && jsonArray.length() > 0) {
                defaultMenus.clear()
                for (i in 0 until jsonArray.length()) {
                    val item = jsonArray.optString(i)
                    if (item == "shareAppMessage" || item == "shareTimeline") {
                        defaultMenus.add(item)
                    }
                }
                defaultMenus
            } else defaultMenus
        } else {
            defaultMenus
        }

        // Either recognised name turns on the same forward menu, so the two are not switched
        // separately.
        if (menus.contains("shareAppMessage") || menus.contains("shareTimeline")) {
            host.getCurrentPageContainer()?.pageCore?.setShowForwardMenuByAppletApi(true)
        }
        callback.onSuccess(null)
    }

    private fun hideShareMenu(param: JSONObject, callback: ICallback) {
        val defaultMenus = arrayListOf("shareAppMessage", "shareTimeline")

        val menus = if (!param.isEmpty()) {
            val jsonArray = param.optJSONArray("menus")
            if (jsonArray != null && jsonArray.length() > 0) {
                defaultMenus.clear()
                for (i in 0 until jsonArray.length()) {
                    val item = jsonArray.optString(i)
                    if (item == "shareAppMessage" || item == "shareTimeline") {
                        defaultMenus.add(item)
                    }
                }
                defaultMenus
            } else defaultMenus
        } else {
            defaultMenus
        }

        // menus and defaultMenus are the same list. When filtering left neither name, both are
        // added back and hiding goes ahead, so menus ["foo"] hides the menu.
        if (!menus.contains("shareAppMessage") && !menus.contains("shareTimeline")) {
            defaultMenus.add("shareAppMessage")
            defaultMenus.add("shareTimeline")
        }

        // Only shareAppMessage hides the menu. For menus ["shareTimeline"] the list lacks it, so
        // nothing is switched off.
        if (defaultMenus.contains("shareAppMessage")) {
            host.getCurrentPageContainer()?.pageCore?.setShowForwardMenuByAppletApi(false)
        }

        callback.onSuccess(null)
    }

}
