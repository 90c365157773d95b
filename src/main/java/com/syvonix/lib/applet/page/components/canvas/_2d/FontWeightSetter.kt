/*
 * Applies a weight string to the paint, shaped as a (canvas, paint, value) onDraw callback.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Canvas

internal object FontWeightSetter : Function3<Canvas, MyPaint, String, Unit> {
    override fun invoke(canvas: Canvas, paint: MyPaint, weight: String) {
        paint.setFontWeight(weight)
    }
}
