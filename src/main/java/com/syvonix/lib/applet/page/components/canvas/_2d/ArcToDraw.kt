/*
 * Draws an ArcTo as a rounded corner on the shared RoundPath, handing both points and the radius
 * to addRoundCorner unchanged.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Canvas
import com.syvonix.lib.applet.geometry.RoundPath
import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext.ArcTo

internal object ArcToDraw : (Canvas, MyPaint, RoundPath, ArcTo) -> Unit {

    override fun invoke(canvas: Canvas, paint: MyPaint, path: RoundPath, params: ArcTo) {
        path.addRoundCorner(params.x1, params.y1, params.x2, params.y2, params.radius)
    }
}
