/*
 * Fills a rectangle from parsed x, y, width and height.
 */
package com.syvonix.lib.applet.canvas.context

object RectFillApplier : Function2<CanvasContext, CanvasPathParser.RectData, Unit> {

    override fun invoke(context2D: CanvasContext, param: CanvasPathParser.RectData) {
        context2D.fillRect(param.x, param.y, param.width, param.height)
    }

}
