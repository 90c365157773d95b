/*
 * Wraps the method name and its arguments in an UnsupportedAction, and returns that action as a
 * step made by canvas2D.newStep.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext.UnsupportedAction
import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep

import org.json.JSONArray

internal class UnsupportedStepFactory(
    private val canvas2D: Canvas2DContext
) : Function2<String, JSONArray, DrawStep> {
    override fun invoke(method: String, data: JSONArray): DrawStep {
        return canvas2D.newStep(UnsupportedAction(method, data))
    }
}
