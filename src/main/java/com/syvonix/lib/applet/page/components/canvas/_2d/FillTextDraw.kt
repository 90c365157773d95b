/*
 * Draws filled text using the paint's fill variant, passing y through the paint's baseline
 * conversion first.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Canvas

internal object FillTextDraw : Function3<Canvas, MyPaint, Canvas2DContext.Text, Unit> {
    override fun invoke(canvas: Canvas, paint: MyPaint, t: Canvas2DContext.Text) {
        canvas.drawText(t.text, t.x, paint.getTextBaselineYOf(t.y), paint.toFillPaint())
    }
}
