/*
 * Strokes a parsed rectangle, turning the RectF's edges back into x, y, width and height.
 */
package com.syvonix.lib.applet.canvas.context

import android.graphics.RectF

/**
 * 对应action：strokeRect
 */
internal object StrokeRectAction : (CanvasContext, RectF) -> Unit {
    override fun invoke(context2D: CanvasContext, rect: RectF) {
        context2D.strokeRect(rect.left, rect.top, rect.width(), rect.height())
    }
}
