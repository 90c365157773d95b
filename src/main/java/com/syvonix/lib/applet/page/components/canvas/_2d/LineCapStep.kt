/*
 * Builds a DrawStep for a line-cap call: LineCapProvider reads the cap name from the JSON
 * arguments, LineCapSetter applies it through onDraw, and createStep binds it to the factory's
 * context.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import org.json.JSONArray

internal class LineCapStep(private val factory: PaintFactoryMapLambda) :
    Function2<String, JSONArray, DrawStep> {
    override fun invoke(method: String, data: JSONArray): DrawStep {
        return Canvas2DContext.CreateExtraAction.builder(LineCapProvider(data))
            .onDraw(LineCapSetter)
            .createStep(factory.context)
    }
}
