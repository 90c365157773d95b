/*
 * Builds the draw step for a clear-rectangle call. The method name is ignored, and the arguments
 * go straight to ClearRectAction.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep

import org.json.JSONArray

internal class ClearRectStepFactory(
    private val canvas2D: Canvas2DContext
) : Function2<String, JSONArray, DrawStep> {
    override fun invoke(method: String, data: JSONArray): DrawStep {
        return canvas2D.newStep(ClearRectAction(data))
    }
}
