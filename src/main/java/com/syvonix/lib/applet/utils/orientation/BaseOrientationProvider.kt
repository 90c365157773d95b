/*
 * Tracks the activity's orientation and a rotation value, and notifies a de-duplicated list of
 * PageScrollListener observers when either changes through update. Observers run before the stored
 * field is replaced, so getRotation still returns the old rotation inside onScrollAnimated.
 */
package com.syvonix.lib.applet.utils.orientation

import android.app.Activity
import com.syvonix.lib.applet.modules.ext.copyForEach
import com.syvonix.lib.applet.page.PageScrollListener
import java.util.LinkedList

abstract class BaseOrientationProvider(activity: Activity) : OrientationProvider {

    private val observers = LinkedList<PageScrollListener>()
    private var orientation: Int = activity.resources.configuration.orientation
    /**
     * -1 differs from every rotation of zero or more passed to update, so the first such call
     * always notifies observers.
     */
    private var rotation: Int = -1

    override fun addObserver(observer: PageScrollListener) {
        if (observer in observers) return
        observers.add(observer)
    }

    override fun getRotation(): Int {
        return rotation
    }

    override fun removeObserver(observer: PageScrollListener) {
        if (observer !in observers) return
        observers.remove(observer)
    }

    open fun update(rotation: Int, orientation: Int, animated: Boolean) {
        if (orientation != this.orientation) {
            // onScroll receives the old orientation first and then the new one.
            observers.copyForEach { it.onScroll(this.orientation, orientation) }
            this.orientation = orientation
        }

        if (this.rotation != rotation) {
            observers.copyForEach { it.onScrollAnimated(rotation, orientation, animated) }
            this.rotation = rotation
        }
    }
}
