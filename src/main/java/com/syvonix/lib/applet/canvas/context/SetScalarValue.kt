/*
 * Forwards one float to the context's setScalarValue call without checking it.
 */
package com.syvonix.lib.applet.canvas.context

internal object SetScalarValue : Function2<CanvasContext, Float, Unit> {
    override fun invoke(context2D: CanvasContext, value: Float) {
        context2D.setScalarValue(value)
    }
}
