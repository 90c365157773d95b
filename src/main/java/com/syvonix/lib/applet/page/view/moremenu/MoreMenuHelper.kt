package com.syvonix.lib.applet.page.view.moremenu

import com.syvonix.lib.applet.main.host.Host
import org.json.JSONObject

/** What the more menu's entries do, also reached from the applet's buttons (open-type share/feedback). */
object MoreMenuHelper {

    /** Asks the applet's service what to share (its onShareAppMessage), from a menu or a button. */
    fun invokeForwardMenuAction(host: Host, forwardType: String) {
        val page = host.getCurrentPage()
        val params = JSONObject().put("from", forwardType).put("path", page?.pagePath.orEmpty())
        host.sendToServiceJSBridge("onShareAppMessage", params.toString(), page?.webViewId ?: 0)
    }

    /** Hands the applet and the page the feedback is about to the screen that takes it. */
    fun goToFeedbackPage(host: Host, onParams: (Map<String, String>) -> Unit) {
        val info = host.finAppInfo
        onParams(
            mapOf(
                "appId" to info.appId.orEmpty(),
                "appTitle" to info.appTitle.orEmpty(),
                "pagePath" to host.getCurrentPage()?.pagePath.orEmpty()
            )
        )
    }
}
