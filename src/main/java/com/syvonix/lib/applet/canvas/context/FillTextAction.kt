/*
 * Draws filled text from parsed TextParams at their x and y position.
 */
package com.syvonix.lib.applet.canvas.context

/**
 * 对应action：fillText
 */
internal object FillTextAction : (CanvasContext, TextParams) -> Unit {
    override fun invoke(context2D: CanvasContext, text: TextParams) {
        context2D.fillText(text.text, text.x, text.y)
    }
}
