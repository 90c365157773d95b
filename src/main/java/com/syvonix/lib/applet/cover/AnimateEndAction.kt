package com.syvonix.lib.applet.cover

import android.view.View
import com.syvonix.lib.applet.page.components.coverview.model.Style

/**
 * Runs as a cover's animation ends: the view takes the final place and scale, and a cover scaled
 * to zero on either axis leaves the layout, as Cover.update does.
 */
internal class AnimateEndAction(
    private val scaleX: Float,
    private val scaleY: Float,
    private val finalStyle: Style,
    private val view: View,
    private val x: Float,
    private val y: Float
) : Runnable {
    override fun run() {
        view.translationX = x
        view.translationY = y
        view.scaleX = scaleX
        view.scaleY = scaleY
        if (scaleX == 0f || scaleY == 0f) {
            view.visibility = View.GONE
        }
    }
}
