/*
 * Starts a new path on the canvas context.
 */
package com.syvonix.lib.applet.canvas.context

object BeginPathApplier : Function2<CanvasContext, Unit, Unit> {

    override fun invoke(context2D: CanvasContext, param: Unit) {
        context2D.beginPath()
    }

}
