/*
 * Builds a DrawStep for a font-size call: FontSizeParser pulls the px value from the JSON
 * arguments, FontSizeSetter applies it through onDraw, and createStep binds it to the factory's
 * context.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import org.json.JSONArray

internal class FontSizeStep(private val factory: PaintFactoryMapLambda) :
    Function2<String, JSONArray, DrawStep> {
    override fun invoke(method: String, data: JSONArray): DrawStep {
        return Canvas2DContext.CreateExtraAction.builder(FontSizeParser(data))
            .onDraw(FontSizeSetter)
            .createStep(factory.context)
    }
}
