/*
 * Runs a closePath action with no parameters on the canvas context.
 */
package com.syvonix.lib.applet.canvas.context

/**
 * 对应action：closePath
 */
internal object ClosePathAction : (CanvasContext, Unit) -> Unit {
    override fun invoke(context2D: CanvasContext, params: Unit) {
        context2D.closePath()
    }
}
