/*
 * Base hook told of URL changes in an applet WebView, along with the blocked flag and the page
 * path; the default returns false.
 */
package com.syvonix.lib.applet.sdk.api

import android.app.Activity
import com.syvonix.lib.applet.client.FinAppInfo

open class AppletWebViewURLRouterHandler {

    /**
     * 小程序内webview的url变化事件回调
     */
    open fun onWebViewURLRouterChangeEvent(
            activity: Activity,
            appInfo: FinAppInfo,
            url: String,
            isBlocked: Boolean,
            pagePath: String
    ): Boolean {
        return false
    }

}
