/*
 * Sends the first control point, then the second control point, then the end point to the
 * context's bezierCurveTo.
 */
package com.syvonix.lib.applet.canvas.context

object BezierApplier : Function2<CanvasContext, CanvasPathParser.BezierData, Unit> {

    override fun invoke(context2D: CanvasContext, param: CanvasPathParser.BezierData) {
        context2D.bezierCurveTo(
            param.cp1x,
            param.cp1y,
            param.cp2x,
            param.cp2y,
            param.x,
            param.y
        )
    }

}
