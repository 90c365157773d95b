/*
 * Base hook for opening a custom about page for an applet; the default opens nothing, and
 * getInstance builds a subclass from its class name.
 */
package com.syvonix.lib.applet.sdk.api

import android.content.Context
import com.syvonix.lib.applet.client.FinAppInfo

/**
 * 小程序关于页面
 */
open class AboutAppletHandler {

    /**
     * The default returns false and shows no page; an override returns a Boolean to report whether
     * it handled the request.
     */
    open fun goToAboutPage(context: Context, appInfo: FinAppInfo): Boolean {
        return false
    }

    companion object {
        fun getInstance(className: String?): AboutAppletHandler? {
            var handler: AboutAppletHandler? = null
            if (className != null) {
                try {
                    // A failed lookup, a failed construction or a class that is not an
                    // AboutAppletHandler throws here, and the handler stays null.
                    handler = Class.forName(className).newInstance() as AboutAppletHandler
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return handler
        }
    }
}
