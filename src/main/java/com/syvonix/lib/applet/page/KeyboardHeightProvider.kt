package com.syvonix.lib.applet.page

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver

/**
 * Tells its observers the soft keyboard's height, read from how much of the screen's content the
 * keyboard covers, each time the content is laid out again.
 */
class KeyboardHeightProvider(private val activity: Activity) {

    /** Told of the keyboard's height (px), the screen's orientation and whether it shows. */
    interface KeyboardHeightObserver {
        fun onKeyboardHeightChanged(height: Int, orientation: Int, visible: Boolean)
    }

    private val observers = mutableListOf<KeyboardHeightObserver>()
    private var lastHeight = -1

    private val listener = ViewTreeObserver.OnGlobalLayoutListener { measure() }

    fun addObserver(observer: KeyboardHeightObserver) {
        if (observers.isEmpty()) {
            activity.window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(listener)
        }
        if (observer !in observers) observers.add(observer)
    }

    fun removeObserver(observer: KeyboardHeightObserver) {
        observers.remove(observer)
        if (observers.isEmpty()) {
            activity.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
            lastHeight = -1
        }
    }

    private fun measure() {
        val root = activity.window?.decorView ?: return
        val visible = Rect()
        root.getWindowVisibleDisplayFrame(visible)
        // What the keyboard covers of the root view, less the navigation bar below the frame.
        val navigationBar = root.rootWindowInsets?.stableInsetBottom ?: 0
        val height = (root.rootView.height - visible.bottom - navigationBar).coerceAtLeast(0)
        if (height == lastHeight) return
        lastHeight = height
        val orientation = activity.resources.configuration.orientation
        observers.toList().forEach { it.onKeyboardHeightChanged(height, orientation, height > 0) }
    }
}
