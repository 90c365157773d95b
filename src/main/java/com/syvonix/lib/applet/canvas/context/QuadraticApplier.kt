/*
 * Calls the context's arcTo with two points and a radius, which are the same five values
 * QuadraticParser reads.
 */
package com.syvonix.lib.applet.canvas.context

object QuadraticApplier : Function2<CanvasContext, CanvasPathParser.QuadraticData, Unit> {

    override fun invoke(context2D: CanvasContext, param: CanvasPathParser.QuadraticData) {
        context2D.arcTo(
            param.x1,
            param.y1,
            param.x2,
            param.y2,
            param.radius
        )
    }

}
