/*
 * Applies a parsed ShadowLayer to the paint, passing its radius, offsets and colour to
 * setShadowLayer in that order.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Canvas

object ShadowLayerSetter :
    (Canvas, MyPaint, Canvas2DContext.ShadowLayer) -> Unit {
    override fun invoke(
        canvas: Canvas,
        paint: MyPaint,
        data: Canvas2DContext.ShadowLayer
    ) {
        paint.setShadowLayer(data.radius, data.dx, data.dy, data.shadowColor)
    }
}
