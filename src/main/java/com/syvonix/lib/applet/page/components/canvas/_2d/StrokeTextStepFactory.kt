/*
 * Creates a stroke-text step by pairing StrokeTextProvider, which parses the arguments, with
 * StrokeTextDraw, which renders them. The builder then hands the pair to canvas2D to make the
 * DrawStep.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext.CreateExtraAction
import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep

import org.json.JSONArray

internal class StrokeTextStepFactory(
    private val canvas2D: Canvas2DContext
) : Function2<String, JSONArray, DrawStep> {
    override fun invoke(method: String, data: JSONArray): DrawStep {
        return CreateExtraAction.builder(StrokeTextProvider(data))
            .onDraw(StrokeTextDraw)
            .createStep(canvas2D)
    }
}
