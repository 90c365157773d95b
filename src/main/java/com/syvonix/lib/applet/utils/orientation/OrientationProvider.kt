package com.syvonix.lib.applet.utils.orientation

import com.syvonix.lib.applet.page.PageScrollListener

/** Tells its observers when the screen turns (orientation) and rotates (rotation, with or without animation). */
interface OrientationProvider {
    fun addObserver(observer: PageScrollListener)
    fun getRotation(): Int
    fun removeObserver(observer: PageScrollListener)
}
