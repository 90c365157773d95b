/*
 * Builds a DrawStep for a text-size call: TextSizeParser reads a plain number from the JSON
 * arguments, TextSizeSetter applies it through onDraw, and createStep binds it to the factory's
 * context.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import org.json.JSONArray

internal class TextSizeStep(private val factory: PaintFactoryMapLambda) :
    Function2<String, JSONArray, DrawStep> {
    override fun invoke(method: String, data: JSONArray): DrawStep {
        return Canvas2DContext.CreateExtraAction.builder(TextSizeParser(data))
            .onDraw(TextSizeSetter)
            .createStep(factory.context)
    }
}
