/*
 * Applies all four parts of a parsed transform to the context in one call.
 */
package com.syvonix.lib.applet.canvas.context

import com.syvonix.lib.applet.canvas.context.CanvasPathParser.TransformData

object TransformStateApplier : Function2<CanvasContext, TransformData, Unit> {

    override fun invoke(context2D: CanvasContext, param: TransformData) {
        // The parts are applied as scale, then skew, then rotation, then translation, and this
        // order should be kept because reordering may change the combined result.
        context2D.applyScale(param.scale)
        context2D.applySkew(param.skew)
        context2D.applyRotation(param.rotation)
        context2D.applyTranslation(param.translation)
    }

}
