/*
 * On creation, sets the activity to follow rotation: full-user orientation when isFloatMode2 is
 * set, otherwise the user-preferred orientation.
 */
package com.syvonix.lib.applet.orientation.auto

import android.content.pm.ActivityInfo
import com.syvonix.lib.applet.hooker.AppHostHooker
import com.syvonix.lib.applet.main.host.AppHost

internal class AutoOrientationController(
        appHost: AppHost
) : AppHostHooker(appHost) {

    override fun onCreate() {
        super.onCreate()
        if (isFloatMode2) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        } else {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        }
    }

}
