package com.syvonix.lib.applet.sdk.api

import android.content.Context
import com.syvonix.lib.applet.db.entity.FinApplet

/** Lets the host app show its own settings page for an applet's authorisations. */
interface IScopeSettingHandler {

    /** Whether the host app shows its own page for [applet]. */
    fun customizeSettingPageOnAppletInfo(applet: FinApplet): Boolean

    fun openCustomizeSettingPage(context: Context, applet: FinApplet)

    companion object {
        /** The host app's handler of class [className]; null when none is named or it can't be made. */
        @JvmStatic
        fun getInstance(className: String?): IScopeSettingHandler? {
            if (className.isNullOrEmpty()) return null
            return try {
                Class.forName(className).getDeclaredConstructor().newInstance() as? IScopeSettingHandler
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
