/*
 * Applies the configured common-UI screen orientation to activities. adjustOrientation acts only
 * on a fixed set of built-in pages. configOrientation is kept and static, so Java callers can use
 * it on any BaseActivity. The value comes from the applet process environment or, in the host
 * process, from the client config.
 */
package com.syvonix.lib.applet.utils

import androidx.annotation.Keep
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.modules.about.AboutAppletActivity
import com.syvonix.lib.applet.modules.applet_scope.ui.AppletScopeLocationSettingActivity
import com.syvonix.lib.applet.modules.applet_scope.ui.AppletScopeManageActivity
import com.syvonix.lib.applet.modules.applet_scope.ui.AppletScopeSettingActivity
import com.syvonix.lib.applet.modules.base.BaseActivity
import com.syvonix.lib.applet.modules.feedback.FeedbackBaseActivity
import com.syvonix.lib.applet.modules.mediaviewer.MediaViewerActivity
import com.syvonix.lib.applet.modules.store.FinAppletTypeInfoActivity
import com.syvonix.lib.applet.modules.webview.WebViewActivity
import kotlin.jvm.JvmStatic

object OrientationUtil {
    /**
     * True only for the listed built-in pages; other activities keep their own orientation.
     */
    private fun shouldConfigOrientation(activity: BaseActivity): Boolean {
        return when (activity) {
            is AboutAppletActivity,
            is AppletScopeLocationSettingActivity,
            is AppletScopeManageActivity,
            is AppletScopeSettingActivity,
            is FeedbackBaseActivity,
            is FinAppletTypeInfoActivity,
            is MediaViewerActivity,
            is WebViewActivity
            -> true
            else
            -> false
        }
    }

    @JvmStatic
    @Keep
    fun configOrientation(activity: BaseActivity) {
        val screenOrientation =
        if (FinAppEnv.isAppletProcess) {
            FinAppEnv.finAppConfig.uiConfig.commonUISupportOrientation
        } else {
            // Without a client config or UI config, -3 is used, so the check below leaves the
            // orientation untouched.
            FinAppClient.finAppConfig?.uiConfig?.commonUISupportOrientation ?: -3
        }
        // Only values above -2 are applied; for example, -3 from the fallback is skipped, while 0
        // or 1 would be assigned.
        if (screenOrientation > -2) {
            activity.requestedOrientation = screenOrientation
        }
    }

    internal fun adjustOrientation(activity: BaseActivity) {
        if (shouldConfigOrientation(activity)) {
            configOrientation(activity)
        }
    }
}
