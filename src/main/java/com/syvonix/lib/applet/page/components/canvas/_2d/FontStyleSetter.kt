/*
 * Applies a style string to the paint, shaped as a (canvas, paint, value) onDraw callback.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Canvas

internal object FontStyleSetter : Function3<Canvas, MyPaint, String, Unit> {
    override fun invoke(canvas: Canvas, paint: MyPaint, style: String) {
        paint.setFontStyle(style)
    }
}
