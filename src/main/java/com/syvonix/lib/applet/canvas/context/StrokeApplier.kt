/*
 * Strokes the current path on the canvas context.
 */
package com.syvonix.lib.applet.canvas.context

object StrokeApplier : Function2<CanvasContext, Unit, Unit> {

    override fun invoke(context2D: CanvasContext, param: Unit) {
        context2D.stroke()
    }

}
