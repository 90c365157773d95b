/*
 * Builds a draw step for global alpha: the first argument is read through getColorChannel, and
 * that value is handed to the paint's setGlobalAlpha when the step draws.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.modules.ext.getColorChannel
import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import org.json.JSONArray

internal class GlobalAlphaStepFactory(private val owner: PaintFactoryMap) :
    (String, JSONArray) -> DrawStep {
    override fun invoke(method: String, data: JSONArray): DrawStep {
        return Canvas2DContext.CreateExtraAction.builder { data.getColorChannel(0) }
            .onDraw { _, paint, i -> paint.setGlobalAlpha(i) }
            .createStep(owner.canvas2DContext)
    }
}
