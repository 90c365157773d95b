/*
 * Adds a cubic segment to the shared RoundPath from the current point through both control points
 * to (x, y), using the values unchanged.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Canvas
import com.syvonix.lib.applet.geometry.RoundPath
import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext.BezierCurveTo

internal object BezierDraw : (Canvas, MyPaint, RoundPath, BezierCurveTo) -> Unit {

    override fun invoke(canvas: Canvas, paint: MyPaint, path: RoundPath, params: BezierCurveTo) {
        path.cubicTo(params.cp1x, params.cp1y, params.cp2x, params.cp2y, params.x, params.y)
    }
}
