/*
 * Wraps a lambda as a draw action that runs only at draw time and passes the canvas and paint
 * straight through; the create, prepare and recycle callbacks do nothing.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Canvas
import com.syvonix.lib.applet.page.components.canvas._2d.step.OnDrawAction

internal class OnDrawOnlyAction(
    private val onDraw: (canvas: Canvas, paint: MyPaint) -> Unit
) : OnDrawAction {
    override fun onDraw(canvas: Canvas, paint: MyPaint) {
        onDraw.invoke(canvas, paint)
    }

    override fun onCreate(paint: MyPaint) {
    }

    override fun onPrepare(paint: MyPaint) {
    }

    override fun onRecycle() {
    }
}
