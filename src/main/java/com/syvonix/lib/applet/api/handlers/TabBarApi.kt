/*
 * Handles tab bar events for the current page. invoke first checks that the page exists, uses the
 * built-in tab bar and is a tab bar page, then dispatches by event name to helpers that call into
 * AppPage. Index-based events share withIndex, which validates the index, runs the change and
 * reports success, so those helpers hold no callback logic of their own. Style and visibility
 * changes report success directly.
 */
package com.syvonix.lib.applet.api.handlers

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.page.AppPage
import org.json.JSONObject

class TabBarApi(private val host: Host) : BaseApi(host.getActivity()) {

    private fun removeBadge(tabBar: AppPage, param: JSONObject, callback: ICallback) {
        withIndex(param, callback) {
            // A null text clears the badge at that index.
            tabBar.setBadge(it, null)
        }
    }

    private fun setBadge(tabBar: AppPage, param: JSONObject, callback: ICallback) {
        withIndex(param, callback) { index ->
            val text = param.optString("text")
            tabBar.setBadge(index, text)
        }
    }

    private fun setItem(tabBar: AppPage, param: JSONObject, callback: ICallback) {
        withIndex(param, callback) { index ->
            val text = if (param.has("text")) param.optString("text") else null
            val iconPath = param.optString("iconPath")
            val selectedIconPath = param.optString("selectedIconPath")
            tabBar.setItem(index, text, iconPath, selectedIconPath)
        }
    }

    private fun setStyle(tabBar: AppPage, param: JSONObject, callback: ICallback) {
        // Each style value defaults to "" when its key is missing.
        val color = param.optString("color")
        val selectedColor = param.optString("selectedColor")
        val backgroundColor = param.optString("backgroundColor")
        val borderStyle = param.optString("borderStyle")
        tabBar.setStyle(color, selectedColor, backgroundColor, borderStyle)
        callback.onSuccess(null)
    }

    override fun apis(): Array<String> {
        return arrayOf(
            "setTabBarBadge",
            "removeTabBarBadge",
            "showTabBarRedDot",
            "hideTabBarRedDot",
            "showTabBar",
            "hideTabBar",
            "setTabBarStyle",
            "setTabBarItem"
        )
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        val tabBar = host.getPageManager()?.getCurrentPage()
        if (tabBar == null) {
            callback.fail("not TabBar page")
            return
        }
        // The cast throws ClassCastException if the current page is not an AppPage.
        val appPage = tabBar as AppPage
        // The checks run in this order, so a custom tab bar fails with "custom TabBar" even on a
        // tab bar page.
        if (appPage.appConfig.isCustomTabBar()) {
            callback.fail("custom TabBar")
            return
        }
        if (!appPage.isTabBarPage()) {
            callback.fail("not TabBar page")
            return
        }

        when (event) {
            "setTabBarBadge" -> setBadge(appPage, param, callback)
            "removeTabBarBadge" -> removeBadge(appPage, param, callback)
            "showTabBarRedDot" -> setRedDot(appPage, param, callback, true)
            "hideTabBarRedDot" -> setRedDot(appPage, param, callback, false)
            "showTabBar" -> setVisible(appPage, param, callback, true)
            "hideTabBar" -> setVisible(appPage, param, callback, false)
            "setTabBarStyle" -> setStyle(appPage, param, callback)
            "setTabBarItem" -> setItem(appPage, param, callback)
        }
    }

    private fun setVisible(
        tabBar: AppPage,
        param: JSONObject,
        callback: ICallback,
        visible: Boolean
    ) {
        // optBoolean makes a missing animation flag false.
        tabBar.setTabBarVisible(visible, param.optBoolean("animation"))
        callback.onSuccess(null)
    }

    private fun setRedDot(
        tabBar: AppPage,
        param: JSONObject,
        callback: ICallback,
        visible: Boolean
    ) {
        withIndex(param, callback) {
            tabBar.setRedDot(it, visible)
        }
    }

    private fun withIndex(param: JSONObject, callback: ICallback, block: (Int) -> Unit) {
        // A missing index fails here, before getInt, which would otherwise throw.
        if (!param.has("index")) {
            callback.onFail()
            return
        }
        val index = param.getInt("index")
        // Index 2 runs the block and then reports success, while index -1 fails and the block is
        // skipped.
        if (index < 0) {
            callback.onFail()
        } else {
            block(index)
            callback.onSuccess(null)
        }
    }
}
