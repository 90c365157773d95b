/*
 * Passes a CanvasPaint.Font value to the context's setFont overload that takes a Font object.
 */
package com.syvonix.lib.applet.canvas.context

import com.syvonix.lib.applet.canvas.paint.CanvasPaint

/**
 * 对应action：font
 */
internal object SetTransformAction : (CanvasContext, CanvasPaint.Font) -> Unit {
    override fun invoke(context2D: CanvasContext, font: CanvasPaint.Font) {
        context2D.setFont(font)
    }
}
