/*
 * Passes the parsed line-cap string to the context's setLineCap.
 */
package com.syvonix.lib.applet.canvas.context

/**
 * 对应action：setLineCap
 */
internal object SetLineCapAction : (CanvasContext, String) -> Unit {
    override fun invoke(context2D: CanvasContext, value: String) {
        context2D.setLineCap(value)
    }
}
