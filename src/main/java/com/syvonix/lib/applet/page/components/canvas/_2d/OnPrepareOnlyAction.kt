/*
 * Wraps a lambda as a draw action that only changes the paint during onPrepare; onCreate, onDraw
 * and onRecycle are empty, so it draws nothing itself.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Canvas
import com.syvonix.lib.applet.page.components.canvas._2d.step.OnDrawAction

internal class OnPrepareOnlyAction(
    private val onPrepare: (myPaint: MyPaint) -> Unit
) : OnDrawAction {

    override fun onPrepare(paint: MyPaint) {
        onPrepare.invoke(paint)
    }

    override fun onCreate(paint: MyPaint) {
    }

    override fun onDraw(canvas: Canvas, paint: MyPaint) {
    }

    override fun onRecycle() {
    }
}
