/*
 * Passes the parsed Float to the context's setLineWidth.
 */
package com.syvonix.lib.applet.canvas.context

/**
 * 对应action：setLineWidth
 */
internal object SetLineWidthAction : (CanvasContext, Float) -> Unit {
    override fun invoke(context2D: CanvasContext, value: Float) {
        context2D.setLineWidth(value)
    }
}
