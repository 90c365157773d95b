/*
 * Base hook that decides, before an applet WebView loads a URL, whether the load may go ahead, and
 * passes the answer back through UrlCanLoadCallback so it can be asynchronous.
 */
package com.syvonix.lib.applet.sdk.api

import android.content.Context
import com.syvonix.lib.applet.client.FinAppInfo

open class AppletWebViewLoadHandler {

    interface UrlCanLoadCallback {
        fun onResult(canLoad: Boolean)
    }

    /**
     * 小程序webview内加载前回调
     */
    open fun webviewCanLoadUrl(
            context: Context,
            appInfo: FinAppInfo,
            url: String,
            callback: UrlCanLoadCallback
    ) {
        // The default allows every URL by calling back synchronously with true.
        callback.onResult(true)
    }

    companion object {
        /**
         * A null name, a missing class, a failed construction or a wrong type gives null, with the
         * stack trace printed.
         */
        fun getInstance(className: String?): AppletWebViewLoadHandler? {
            var handler: AppletWebViewLoadHandler? = null
            if (className != null) {
                try {
                    handler = Class.forName(className).newInstance() as AppletWebViewLoadHandler
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return handler
        }
    }

}
