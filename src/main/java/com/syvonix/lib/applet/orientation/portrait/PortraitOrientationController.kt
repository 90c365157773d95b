/*
 * Fixes orientation once at creation: portrait normally, full-user when isFloatMode2 is set. No
 * orientation-change callback is overridden, so page settings do not change it here.
 */
package com.syvonix.lib.applet.orientation.portrait

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import com.syvonix.lib.applet.hooker.AppHostHooker
import com.syvonix.lib.applet.main.host.AppHost

internal class PortraitOrientationController(
        appHost: AppHost
) : AppHostHooker(appHost) {

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate() {
        super.onCreate()
        if (isFloatMode2) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        } else {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

}
