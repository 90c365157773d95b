/*
 * Adapts a four-argument draw callback to one that takes a Pair, passing first and second as the
 * last two arguments.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Canvas

private class ThePathOnDraw3<A, B>(private val onDraw: (Canvas, MyPaint, A, B) -> Unit) :
    (Canvas, MyPaint, Pair<A, B>) -> Unit {
    override fun invoke(canvas: Canvas, paint: MyPaint, t: Pair<A, B>) {
        onDraw(canvas, paint, t.first, t.second)
    }
}
