/*
 * Copies the step's width onto the paint's stroke width; the canvas goes unused.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Canvas

internal object LineWidthApplier : (Canvas, MyPaint, Float) -> Unit {
    override fun invoke(canvas: Canvas, paint: MyPaint, width: Float) {
        paint.strokeWidth = width
    }
}
