/*
 * Assigns the value straight to the paint's text size, without FontSizeSetter's positive-only
 * check.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Canvas

internal object TextSizeSetter : Function3<Canvas, MyPaint, Float, Unit> {
    override fun invoke(canvas: Canvas, paint: MyPaint, textSize: Float) {
        paint.textSize = textSize
    }
}
