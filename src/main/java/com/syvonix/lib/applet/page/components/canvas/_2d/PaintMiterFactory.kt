/*
 * Builds a draw step that reads the miter limit from the first argument and applies it as the
 * paint's stroke miter at draw time.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import org.json.JSONArray

internal class PaintMiterFactory(private val canvasContext: Canvas2DContext) :
    (String, JSONArray) -> DrawStep {
    override fun invoke(method: String, data: JSONArray): DrawStep {
        return Canvas2DContext.CreateExtraAction.builder<Float> {
            // A missing or non-numeric value gives NaN, which is passed on unchanged.
            data.optDouble(0).toFloat()
        }.onDraw { _, paint, miter ->
            paint.strokeMiter = miter
        }.createStep(canvasContext)
    }
}
