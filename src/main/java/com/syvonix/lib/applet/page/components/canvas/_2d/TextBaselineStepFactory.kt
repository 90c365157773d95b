/*
 * Builds a draw step that passes the first argument, or an empty string when it is missing, to the
 * paint's setTextBaseline on draw.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import org.json.JSONArray

internal class TextBaselineStepFactory(private val owner: PaintFactoryMap) :
    (String, JSONArray) -> DrawStep {
    override fun invoke(method: String, data: JSONArray): DrawStep {
        return Canvas2DContext.CreateExtraAction.builder { data.optString(0) }
            .onDraw { _, paint, s -> paint.setTextBaseline(s) }
            .createStep(owner.canvas2DContext)
    }
}
