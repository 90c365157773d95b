/*
 * Sets the context's fill style from an already parsed PaintStyle.
 */
package com.syvonix.lib.applet.canvas.context

import com.syvonix.lib.applet.canvas.paint.PaintStyle

object FillStyleApplier : Function2<CanvasContext, PaintStyle, Unit> {

    override fun invoke(context2D: CanvasContext, param: PaintStyle) {
        context2D.setFillStyle(param)
    }

}
