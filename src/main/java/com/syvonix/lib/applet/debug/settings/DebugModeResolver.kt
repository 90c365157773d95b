/*
 * Decides whether an applet runs with debug enabled. The configured debug mode is checked first,
 * and the per-app flag stored by AppletDebugSettings is used only when the mode leaves the choice
 * open.
 */
package com.syvonix.lib.applet.debug.settings

import android.content.Context
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo

object DebugModeResolver {

    @JvmStatic
    fun shouldEnableDebug(context: Context, finAppConfig: FinAppConfig, appInfo: FinAppInfo): Boolean {
        when (finAppConfig.appletDebugMode) {
            FinAppConfig.AppletDebugMode.appletDebugModeForbidden -> {
                return false
            }

            FinAppConfig.AppletDebugMode.appletDebugModeEnable -> {
                return true
            }

            // Release builds are always blocked in this mode; other app types use their stored
            // flag.
            FinAppConfig.AppletDebugMode.appletDebugModeForbiddenRelease -> {
                if (appInfo.appType == "release") {
                    return false
                } else {
                    return isDebugEnabledForApp(context, appInfo.appId)
                }
            }

            else -> {
                return isDebugEnabledForApp(context, appInfo.appId)
            }
        }
    }

    private fun isDebugEnabledForApp(context: Context, appId: String?): Boolean {
        // Without an appId no record can be found, so debug stays off.
        return if (appId != null) {
            AppletDebugSettings(context, appId).isDebugEnabled()
        } else {
            false
        }
    }

}
