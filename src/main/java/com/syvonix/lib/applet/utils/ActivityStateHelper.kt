package com.syvonix.lib.applet.utils

import androidx.fragment.app.FragmentActivity

/** Tells whether an activity can still show anything. */
class ActivityStateHelper(private val activity: FragmentActivity) {

    fun isFinishingOrDestroyed(): Boolean = activity.isFinishing || activity.isDestroyed
}
