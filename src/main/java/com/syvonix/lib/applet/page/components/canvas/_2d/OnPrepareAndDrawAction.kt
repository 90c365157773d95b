/*
 * Pairs two lambdas as one draw action: the first runs during onPrepare to set up the paint, the
 * second runs in onDraw, and onCreate and onRecycle do nothing.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Canvas
import com.syvonix.lib.applet.page.components.canvas._2d.step.OnDrawAction

internal class OnPrepareAndDrawAction(
    private val onCreate: (myPaint: MyPaint) -> Unit,
    private val onDraw: (canvas: Canvas, paint: MyPaint) -> Unit
) : OnDrawAction {

    override fun onDraw(canvas: Canvas, paint: MyPaint) {
        onDraw.invoke(canvas, paint)
    }

    /**
     * The lambda named onCreate runs here in onPrepare, not in onCreate.
     */
    override fun onPrepare(paint: MyPaint) {
        onCreate.invoke(paint)
    }

    override fun onCreate(paint: MyPaint) {
    }

    override fun onRecycle() {
    }
}
