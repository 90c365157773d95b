/*
 * Pops the most recently saved state on the canvas context.
 */
package com.syvonix.lib.applet.canvas.context

object RestoreApplier : Function2<CanvasContext, Unit, Unit> {

    override fun invoke(context2D: CanvasContext, param: Unit) {
        context2D.restore()
    }

}
