/*
 * Converts a RectF's edges into an origin plus size for drawRect.
 */
package com.syvonix.lib.applet.canvas.context

import android.graphics.RectF

object RectFApplier : Function2<CanvasContext, RectF, Unit> {

    override fun invoke(context2D: CanvasContext, param: RectF) {
        // For example, RectF(10, 20, 40, 60) becomes drawRect(10, 20, 30, 40), because width is
        // right minus left and height is bottom minus top.
        context2D.drawRect(
            param.left, param.top, param.width(), param.height()
        )
    }

}
