/*
 * Builds a draw step for a stroke style: Style.create parses the arguments, each draw applies the
 * style to the paint through setStrokeStyle, and recycling the step recycles the style.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import com.syvonix.lib.applet.page.components.canvas._2d.style.Style
import org.json.JSONArray

internal class PaintStyleFactory(private val canvasContext: Canvas2DContext) :
    (String, JSONArray) -> DrawStep {

    override fun invoke(method: String, data: JSONArray): DrawStep {
        return Canvas2DContext.CreateExtraAction.builder<Style> {
            Style.create(canvasContext, data)
        }.onDraw { _, paint, style ->
            style.setStrokeStyle(canvasContext.context, paint)
        }.onRecycle {
            // Frees what the style holds when the step is recycled.
            it.recycle()
        }.createStep(canvasContext)
    }
}
