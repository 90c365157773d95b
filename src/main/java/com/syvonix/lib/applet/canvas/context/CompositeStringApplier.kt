/*
 * Hands the composite operation name to the context unchanged, without checking it here.
 */
package com.syvonix.lib.applet.canvas.context

object CompositeStringApplier : Function2<CanvasContext, String, Unit> {

    override fun invoke(context2D: CanvasContext, param: String) {
        context2D.setCompositeOperation(param)
    }

}
