/*
 * Passes the first six entries of t to the context's transform call, so a shorter array throws.
 */
package com.syvonix.lib.applet.canvas.context

internal object ApplyTransform : Function2<CanvasContext, FloatArray, Unit> {
    override fun invoke(context2D: CanvasContext, t: FloatArray) {
        context2D.transform(t[0], t[1], t[2], t[3], t[4], t[5])
    }
}
