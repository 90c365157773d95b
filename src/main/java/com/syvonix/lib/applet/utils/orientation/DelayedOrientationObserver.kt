/*
 * Debounces rotation changes from an OrientationProvider. Each new rotation value cancels any
 * queued run and reposts one Runnable on the main handler 50 ms later, so a burst of changes
 * produces one callback carrying the latest value. attach registers with the provider, and detach
 * unregisters, cancels any queued run and clears the pending flag.
 */
package com.syvonix.lib.applet.utils.orientation

import com.syvonix.lib.applet.page.PageScrollListener
import com.syvonix.lib.applet.utils.MainHandler

open class DelayedOrientationObserver : PageScrollListener {

    companion object {
        private const val DEFAULT_DELAYED_DELTA_MILLS = 50L
    }

    private var provider: OrientationProvider? = null

    private var pending = false

    /**
     * Starts at 0, so a first notification with rotation 0 is ignored and nothing is posted.
     */
    private var rotation: Int = 0

    /**
     * Positive rotations go to onConfigChanged and zero goes to onRotation. Negative values reach
     * neither hook but still clear pending.
     */
    private val delayedUpdate = Runnable {
        if (rotation > 0) {
            onConfigChanged(rotation)
        } else if (rotation == 0) {
            onRotation(rotation)
        }
        pending = false
    }

    fun attach(provider: OrientationProvider) {
        this.provider = provider
        provider.addObserver(this)
    }

    fun detach() {
        provider?.removeObserver(this)
        provider = null
        MainHandler.get().removeCallbacks(delayedUpdate)
        pending = false
    }

    override fun onScrollAnimated(rotation: Int, orientation: Int, animated: Boolean) {
        if (this.rotation != rotation) {
            // Removing the earlier post first keeps at most one delayedUpdate queued. For example,
            // rotations 10 and then 20 arriving 30 ms apart deliver only onConfigChanged(20).
            if (pending) {
                MainHandler.get().removeCallbacks(delayedUpdate)
            }
            MainHandler.get().postDelayed(delayedUpdate, DEFAULT_DELAYED_DELTA_MILLS)
            pending = true
            this.rotation = rotation
        }
    }

    open fun onConfigChanged(rotation: Int) {
    }

    open fun onRotation(rotation: Int) {
    }
}
