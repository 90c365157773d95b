/*
 * Requests full-user orientation when created and registers with the app host for orientation
 * changes. Each page change then sets the resize mode and recomputes padding, except when
 * isFloatMode2 is set.
 */
package com.syvonix.lib.applet.orientation.home

import android.content.pm.ActivityInfo
import com.syvonix.lib.applet.hooker.ResizeHooker
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.page.AppPage

internal class HomeOrientationController(
        private val appHost: AppHost
) : ResizeHooker(appHost.activity), Host.OrientationListener {

    override fun onOrientationChanged(orientation: String?, appPage: AppPage) {
        if (isFloatMode2) {
            return
        }
        // A null orientation is treated as "portrait".
        setOrientationMode(orientation ?: "portrait")
        updatePadding()
    }

    override fun onCreate() {
        // Registering here is what routes later page orientation changes to onOrientationChanged.
        appHost.addOrientationListener(this)
        if (isFloatMode2) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        } else {
            (activity as FinAppHomeActivity).requestOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER)
        }
    }

}
