/*
 * Passes the text value straight to the context.
 */
package com.syvonix.lib.applet.canvas.context

object TextStringApplier : Function2<CanvasContext, String, Unit> {

    override fun invoke(context2D: CanvasContext, param: String) {
        context2D.setTextValue(param)
    }

}
