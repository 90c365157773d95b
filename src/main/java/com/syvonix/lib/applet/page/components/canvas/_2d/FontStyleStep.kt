/*
 * Builds a DrawStep for a font-style call: FontStyleProvider reads the style from the JSON
 * arguments, FontStyleSetter applies it through onDraw, and createStep binds it to the factory's
 * context.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import org.json.JSONArray

internal class FontStyleStep(private val factory: PaintFactoryMapLambda) :
    Function2<String, JSONArray, DrawStep> {
    override fun invoke(method: String, data: JSONArray): DrawStep {
        return Canvas2DContext.CreateExtraAction.builder(FontStyleProvider(data))
            .onDraw(FontStyleSetter)
            .createStep(factory.context)
    }
}
