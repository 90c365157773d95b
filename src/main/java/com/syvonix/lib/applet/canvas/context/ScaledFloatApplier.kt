/*
 * Changes the context's scale by a single factor.
 */
package com.syvonix.lib.applet.canvas.context

object ScaledFloatApplier : Function2<CanvasContext, Float, Unit> {

    override fun invoke(context2D: CanvasContext, value: Float) {
        // The new scale comes from the context's current scale via scaledBy and is then applied.
        val scale = context2D.currentScale().scaledBy(value)
        context2D.applyScale(scale)
    }

}
