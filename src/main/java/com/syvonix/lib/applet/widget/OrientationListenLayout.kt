/*
 * A FrameLayout that reports orientation changes: it remembers the orientation from the context's
 * configuration at construction and, on each configuration change, calls the listener only when
 * the new orientation differs from the stored one.
 */
package com.syvonix.lib.applet.widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.widget.FrameLayout

internal open class OrientationListenLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var onOrientationChangedListener: OnOrientationChangedListener? = null
    /**
     * Seeded at construction, so the first callback needs a real change from the starting
     * orientation.
     */
    private var orientation = context.resources.configuration.orientation

    override fun onConfigurationChanged(newConfig: Configuration) {
        val newOrientation = newConfig.orientation
        // Configuration changes that keep the same orientation never reach the listener; the
        // stored value is updated before the callback runs.
        if (orientation != newOrientation) {
            orientation = newOrientation
            onOrientationChangedListener?.onOrientationChanged(newOrientation)
        }
    }

    fun setOnOrientationChangedListener(listener: OnOrientationChangedListener?) {
        // One listener at a time; null stops callbacks while the orientation keeps being tracked.
        onOrientationChangedListener = listener
    }

    fun interface OnOrientationChangedListener {
        fun onOrientationChanged(orientation: Int)
    }
}
