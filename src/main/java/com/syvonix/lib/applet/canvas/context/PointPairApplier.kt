/*
 * Extends the current path with a lineTo to the parsed x and y.
 */
package com.syvonix.lib.applet.canvas.context

import com.syvonix.lib.applet.canvas.context.CanvasPathParser.PointParams

object PointPairApplier : Function2<CanvasContext, PointParams, Unit> {

    override fun invoke(context2D: CanvasContext, param: PointParams) {
        context2D.lineTo(param.x, param.y)
    }

}
