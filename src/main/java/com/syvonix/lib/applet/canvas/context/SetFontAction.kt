/*
 * Passes the parsed font string to the context's setFont.
 */
package com.syvonix.lib.applet.canvas.context

/**
 * 对应action：font
 */
internal object SetFontAction : (CanvasContext, String) -> Unit {
    override fun invoke(context2D: CanvasContext, value: String) {
        context2D.setFont(value)
    }
}
