package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import org.json.JSONArray

internal class LineWidthStepFactory(private val owner: PaintFactoryMap) :
    (String, JSONArray) -> DrawStep {
    override fun invoke(method: String, data: JSONArray): DrawStep {
        // LineWidthProvider reads the value from the arguments, and
        // LineWidthApplier applies it to the paint on draw.
        return Canvas2DContext.CreateExtraAction.builder(LineWidthProvider(data))
            .onDraw(LineWidthApplier)
            .createStep(owner.canvas2DContext)
    }
}
