/*
 * Turns raw sensor angles into one of three rotation values and tells the subclass only when that
 * value changes. When the context is an Activity, the starting value comes from its current
 * orientation. Otherwise it stays -1, so the first known reading always fires.
 */
package com.syvonix.lib.applet.media.video.events

import android.app.Activity
import android.content.Context
import android.view.OrientationEventListener
import com.syvonix.lib.applet.externallib.easyphotos.cameralibrary.util.OrientationUtil

abstract class OrientationRotationListener(context: Context) : OrientationEventListener(context) {

    private var lastRotation: Int = -1

    init {
        initRotation(context)
    }

    private fun initRotation(context: Context) {

        (context as? Activity)?.run {
            lastRotation = mapOrientation(OrientationUtil.getOrientation(this))
        }
    }

    final override fun onOrientationChanged(orientation: Int) {
        // Unknown readings, as when the device lies flat, are dropped and leave lastRotation
        // unchanged.
        if (orientation == ORIENTATION_UNKNOWN) {
            return
        }
        val rotation = mapOrientation(orientation)
        if (lastRotation != rotation) {
            onRotationChanged(rotation)
            lastRotation = rotation
        }

    }

    // Maps a sensor angle to 0 (upright), -90 or 90
    private fun mapOrientation(orientation: Int): Int {
        return when {
            // Example: 30 and 340 give 0, 100 gives -90, and 200 gives 90.
            orientation in 0..45 || orientation >= 315 -> 0
            orientation < 180 -> -90
            else -> 90
        }
    }

    abstract fun onRotationChanged(rotation: Int)
}
