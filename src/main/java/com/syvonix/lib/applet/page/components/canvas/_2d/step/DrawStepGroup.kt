/*
 * Composite DrawStep that forwards each lifecycle call to every child step in list order.
 */
package com.syvonix.lib.applet.page.components.canvas._2d.step

import android.graphics.Canvas

internal class DrawStepGroup(private val steps: List<DrawStep>) : DrawStep {

    /**
     * The group's own name starts empty and is separate from the children's names.
     */
    override var name: String = ""

    override fun onCreate() {
        steps.forEach { it.onCreate() }
    }

    override fun onPrepare() {
        steps.forEach { it.onPrepare() }
    }

    override fun onDraw(canvas: Canvas) {
        steps.forEach { it.onDraw(canvas) }
    }

    override fun onRecycle() {
        steps.forEach { it.onRecycle() }
    }

}
