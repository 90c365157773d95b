/*
 * Empties a step list, then calls onRecycle on every step it removed.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep

object StepsReleaser : (MutableList<out DrawStep>) -> Unit {
    override fun invoke(steps: MutableList<out DrawStep>) {
        // Iterating a copy keeps this loop stable even if onRecycle changes the original list.
        val copy = ArrayList<DrawStep>(steps)
        steps.clear()
        copy.forEach { it.onRecycle() }
    }
}
