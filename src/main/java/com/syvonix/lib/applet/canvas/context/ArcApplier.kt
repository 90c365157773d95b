/*
 * Forwards each field of a parsed arc record to the context's arc call, in the same order the arc
 * parser reads them.
 */
package com.syvonix.lib.applet.canvas.context

object ArcApplier : Function2<CanvasContext, CanvasPathParser.ArcData, Unit> {

    override fun invoke(context2D: CanvasContext, param: CanvasPathParser.ArcData) {
        context2D.arc(
            param.x,
            param.y,
            param.radius,
            param.startAngle,
            param.endAngle,
            param.anticlockwise
        )
    }

}
