/*
 * Passes the line width straight to the context.
 */
package com.syvonix.lib.applet.canvas.context

object LineWidthApplier : Function2<CanvasContext, Float, Unit> {

    override fun invoke(context2D: CanvasContext, param: Float) {
        context2D.setLineWidth(param)
    }

}
