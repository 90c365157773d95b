/*
 * Wraps one lambda as a draw action that acts only in onCreate; the other callbacks keep
 * OnDrawActionAdapter's behaviour.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.step.OnDrawActionAdapter

internal class OnCreateOnlyAction(
    private val onCreate: (myPaint: MyPaint) -> Unit
) : OnDrawActionAdapter() {
    override fun onCreate(paint: MyPaint) {
        onCreate.invoke(paint)
    }
}
