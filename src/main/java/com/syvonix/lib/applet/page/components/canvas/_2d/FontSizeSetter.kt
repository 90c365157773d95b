/*
 * Sets the paint's text size only when positive, so FontSizeParser's -1 for no size keeps the
 * current size.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Canvas

internal object FontSizeSetter : Function3<Canvas, MyPaint, Float, Unit> {
    override fun invoke(canvas: Canvas, paint: MyPaint, textSize: Float) {
        if (textSize > 0) {
            paint.textSize = textSize
        }
    }
}
