/*
 * Answers the synchronous "getMenuButtonBoundingClientRect" call with the capsule button's
 * rectangle as a JSON string. It reaches the button container through the navigation bar and its
 * capsule view, and returns a failure result if either is absent. Otherwise it delegates to
 * MenuHandler.
 */
package com.syvonix.lib.applet.api.menu

import android.content.res.Configuration

import com.syvonix.lib.applet.api.SyncApi
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.modules.ext.screenOrientation

import org.json.JSONObject

/**
 * Description: 获取胶囊按钮的布局(相对屏幕左上角)
 */
class MenuButtonRectApi(private val host: AppHost) : SyncApi(host.activity) {
    override fun apis(): Array<String> {
        return arrayOf("getMenuButtonBoundingClientRect")
    }

    private val menuHandler by lazy { MenuHandler(host) }

    override fun invoke(event: String, param: JSONObject): String {
        val buttonContainer = host.getNavigationBar()?.getCapsuleView()?.buttonContainer

        if (buttonContainer == null) {
            return getFailureRes(
                event,
                "buttonContainer is null"
            ).toString()
        }
        val screenOrientation = screenOrientation(host.activity)
        // Each branch receives the current orientation, so getPortraitRect never mirrors here, and
        // getLandscapeRect mirrors only when the orientation is neither portrait nor landscape.
        return if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            menuHandler.getPortraitRect(
                buttonContainer,
                screenOrientation
            ).toString()
        } else {
            menuHandler.getLandscapeRect(
                buttonContainer,
                screenOrientation
            ).toString()
        }
    }
}
