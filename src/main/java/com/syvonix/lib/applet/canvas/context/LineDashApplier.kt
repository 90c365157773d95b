/*
 * Checks a dash pattern before applying it to the context.
 */
package com.syvonix.lib.applet.canvas.context

import com.syvonix.lib.applet.canvas.paint.CanvasPaint
import com.syvonix.lib.applet.modules.log.FLog

object LineDashApplier : Function2<CanvasContext, CanvasPaint.LineDash, Unit> {

    override fun invoke(context2D: CanvasContext, param: CanvasPaint.LineDash) {
        // A pattern needs at least two intervals. For example, [5] is only logged as a warning and
        // leaves the current dash unchanged, while [5, 3] is applied.
        if (param.intervals.size >= 2) {
            context2D.setLineDash(param)
        } else {
            FLog.w("WebCanvasContext2D", "lineDash illegal arguments")
        }
    }

}
