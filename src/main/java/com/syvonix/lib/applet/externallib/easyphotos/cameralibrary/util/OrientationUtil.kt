package com.syvonix.lib.applet.externallib.easyphotos.cameralibrary.util

import android.app.Activity
import android.view.Surface

/** The screen's rotation in degrees (0, 90, 180, 270) for the camera. */
object OrientationUtil {

    @Suppress("DEPRECATION")
    @JvmStatic
    fun getOrientation(activity: Activity): Int = when (activity.windowManager.defaultDisplay.rotation) {
        Surface.ROTATION_90 -> 90
        Surface.ROTATION_180 -> 180
        Surface.ROTATION_270 -> 270
        else -> 0
    }
}
