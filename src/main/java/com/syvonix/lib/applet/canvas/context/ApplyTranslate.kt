/*
 * Passes the point's x and y unchanged to the context's translate call.
 */
package com.syvonix.lib.applet.canvas.context

internal object ApplyTranslate : Function2<CanvasContext, CanvasActions.PointParams, Unit> {
    override fun invoke(context2D: CanvasContext, o: CanvasActions.PointParams) {
        context2D.translate(o.x, o.y)
    }
}
