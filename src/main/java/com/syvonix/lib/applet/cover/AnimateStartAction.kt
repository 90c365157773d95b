package com.syvonix.lib.applet.cover

import android.view.View
import com.syvonix.lib.applet.page.components.coverview.model.Style

/**
 * Runs as a cover's animation starts: a cover that ends with a nonzero scale is shown, so it can
 * be seen while it animates, as Cover.update shows it.
 */
internal class AnimateStartAction(
    private val scaleX: Float,
    private val scaleY: Float,
    private val finalStyle: Style,
    private val view: View,
    private val x: Float,
    private val y: Float
) : Runnable {
    override fun run() {
        if (scaleX != 0f && scaleY != 0f) {
            view.visibility = View.VISIBLE
        }
    }
}
