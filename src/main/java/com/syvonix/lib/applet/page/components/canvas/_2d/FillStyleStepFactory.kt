/*
 * Builds a fill-style draw step: the builder turns the arguments into a Style, onDraw sets it as
 * the paint's fill, and onRecycle calls the Style's recycle.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import com.syvonix.lib.applet.page.components.canvas._2d.style.Style
import org.json.JSONArray

internal class FillStyleStepFactory(private val owner: PaintFactoryMap) :
    (String, JSONArray) -> DrawStep {
    override fun invoke(method: String, data: JSONArray): DrawStep {
        // Style.create receives the whole argument array, not just its first entry.
        return Canvas2DContext.CreateExtraAction.builder { Style.create(owner.canvas2DContext, data) }
            .onDraw { _, paint, style -> style.setFillStyle(owner.canvas2DContext.context, paint) }
            .onRecycle { style -> style.recycle() }
            .createStep(owner.canvas2DContext)
    }
}
