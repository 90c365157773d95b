/*
 * Appends an Arc to the shared RoundPath with arcTo, passing false for forceMoveTo so the arc
 * joins the current contour.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Canvas
import com.syvonix.lib.applet.geometry.RoundPath
import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext.Arc
import kotlin.math.absoluteValue

internal object ArcDraw : (Canvas, MyPaint, RoundPath, Arc) -> Unit {

    override fun invoke(canvas: Canvas, paint: MyPaint, path: RoundPath, params: Arc) {
        // arcTo 不能一次性画一个全圆，需要转换成2个半圆
        if (params.sweepDegrees.absoluteValue % 360 == 0F) {
            // A sweep of 360 becomes two 180 calls, the second starting at startDegrees + 180. A
            // zero sweep also lands here and adds two empty arcs.
            val sweep = params.sweepDegrees / 2
            path.arcTo(params.rect, params.startDegrees, sweep, false)
            path.arcTo(params.rect, params.startDegrees + sweep, sweep, false)
        } else {
            path.arcTo(params.rect, params.startDegrees, params.sweepDegrees, false)
        }
    }
}
