/*
 * Passes the parsed alignment string to the context's setTextAlign.
 */
package com.syvonix.lib.applet.canvas.context

/**
 * 对应action：textAlign
 */
internal object SetTextAlignAction : (CanvasContext, String) -> Unit {
    override fun invoke(context2D: CanvasContext, textAlign: String) {
        context2D.setTextAlign(textAlign)
    }
}
