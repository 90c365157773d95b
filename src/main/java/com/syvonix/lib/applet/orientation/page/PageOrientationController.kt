/*
 * Maps each page's orientation string onto the activity's requested orientation. When isFloatMode2
 * is set, it pins full-user orientation at creation and ignores page changes.
 */
package com.syvonix.lib.applet.orientation.page

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import com.syvonix.lib.applet.hooker.AppHostHooker
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.page.AppPage

internal class PageOrientationController(
        appHost: AppHost
) : AppHostHooker(appHost) {

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onOrientationChanged(orientation: String?, appPage: AppPage) {
        // Page changes are skipped so the full-user request from onCreate stays in force.
        if (isFloatMode2) {
            return
        }
        // "landscape" maps to user landscape and "auto" to user orientation. Any other value,
        // including null, locks portrait.
        when (orientation) {
            "landscape" -> activity.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
            "auto" -> activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
            else -> activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Outside isFloatMode2, nothing is requested here, so orientation is left unchanged until
        // the first page change.
        if (isFloatMode2) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        }
    }
}
