/*
 * Creates a fill-text step by pairing FillTextProvider, which parses the arguments, with
 * FillTextDraw, which renders them. The builder then hands the pair to canvas2D to make the
 * DrawStep.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext.CreateExtraAction
import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep

import org.json.JSONArray

internal class FillTextStepFactory(
    private val canvas2D: Canvas2DContext
) : Function2<String, JSONArray, DrawStep> {
    override fun invoke(method: String, data: JSONArray): DrawStep {
        return CreateExtraAction.builder(FillTextProvider(data))
            .onDraw(FillTextDraw)
            .createStep(canvas2D)
    }
}
