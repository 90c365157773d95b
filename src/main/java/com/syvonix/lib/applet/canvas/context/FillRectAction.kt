/*
 * Fills a parsed rectangle, turning the RectF's edges back into x, y, width and height.
 */
package com.syvonix.lib.applet.canvas.context

import android.graphics.RectF

/**
 * 对应action：fillRect
 */
internal object FillRectAction : (CanvasContext, RectF) -> Unit {
    override fun invoke(context2D: CanvasContext, rect: RectF) {
        context2D.fillRect(rect.left, rect.top, rect.width(), rect.height())
    }
}
