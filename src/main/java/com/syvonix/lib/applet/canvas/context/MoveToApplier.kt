/*
 * Moves the path's current point to the parsed x and y without adding a segment.
 */
package com.syvonix.lib.applet.canvas.context

import com.syvonix.lib.applet.canvas.context.CanvasPathParser.PointParams

object MoveToApplier : Function2<CanvasContext, PointParams, Unit> {

    override fun invoke(context2D: CanvasContext, param: PointParams) {
        context2D.moveTo(param.x, param.y)
    }

}
