/*
 * Builds a DrawStep for a font-family call: FontFamilyProvider reads the family from the JSON
 * arguments, FontFamilySetter applies it through onDraw, and createStep binds it to the factory's
 * context.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import org.json.JSONArray

internal class FontFamilyStep(private val factory: PaintFactoryMapLambda) :
    Function2<String, JSONArray, DrawStep> {
    override fun invoke(method: String, data: JSONArray): DrawStep {
        return Canvas2DContext.CreateExtraAction.builder(FontFamilyProvider(data))
            .onDraw(FontFamilySetter)
            .createStep(factory.context)
    }
}
