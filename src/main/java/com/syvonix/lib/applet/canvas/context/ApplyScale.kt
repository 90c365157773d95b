/*
 * Scales the context by the point's x and y, first rewriting any zero factor in the point to 1.
 */
package com.syvonix.lib.applet.canvas.context

internal object ApplyScale : Function2<CanvasContext, CanvasActions.PointParams, Unit> {
    override fun invoke(context2D: CanvasContext, o: CanvasActions.PointParams) {
        if (o.x == 0f) o.x = 1f
        if (o.y == 0f) o.y = 1f
        context2D.scale(o.x, o.y)
    }
}
