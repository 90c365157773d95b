/*
 * Turns a call's JSON arguments into a DrawStep: ShadowLayerFactory builds a value from them,
 * onDraw hands it to ShadowLayerSetter, and the step binds to the factory's context.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import org.json.JSONArray

internal class ExtraStep(private val factory: PaintFactoryMapLambda) :
    Function2<String, JSONArray, DrawStep> {
    override fun invoke(method: String, data: JSONArray): DrawStep {
        return Canvas2DContext.CreateExtraAction.builder(ShadowLayerFactory(data))
            .onDraw(ShadowLayerSetter)
            .createStep(factory.context)
    }
}
