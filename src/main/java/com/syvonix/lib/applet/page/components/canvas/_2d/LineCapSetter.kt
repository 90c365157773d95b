/*
 * Sets the paint's stroke cap only for names in Canvas2DContext.LINE_CAPS, uppercasing each to its
 * Paint.Cap constant, for example "round" to ROUND.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Canvas
import android.graphics.Paint

internal object LineCapSetter : Function3<Canvas, MyPaint, String, Unit> {
    override fun invoke(canvas: Canvas, paint: MyPaint, cap: String) {
        if (Canvas2DContext.LINE_CAPS.contains(cap)) {
            paint.strokeCap = Paint.Cap.valueOf(cap.uppercase())
        }
    }
}
