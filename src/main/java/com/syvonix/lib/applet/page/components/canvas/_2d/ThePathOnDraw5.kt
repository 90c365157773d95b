/*
 * Wraps a four-argument draw callback so that it accepts a Pair, unpacking first and second into
 * the final two parameters.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Canvas

private class ThePathOnDraw5<A, B>(private val onDraw: (Canvas, MyPaint, A, B) -> Unit) :
    (Canvas, MyPaint, Pair<A, B>) -> Unit {
    override fun invoke(canvas: Canvas, paint: MyPaint, t: Pair<A, B>) {
        onDraw(canvas, paint, t.first, t.second)
    }
}
