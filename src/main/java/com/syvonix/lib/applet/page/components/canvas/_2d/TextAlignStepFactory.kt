/*
 * Builds a draw step that sets the paint's text alignment from the first argument, and leaves the
 * alignment unchanged for any value not in TEXT_ALIGNS.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Paint
import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import org.json.JSONArray

internal class TextAlignStepFactory(private val owner: PaintFactoryMap) :
    (String, JSONArray) -> DrawStep {
    override fun invoke(method: String, data: JSONArray): DrawStep {
        return Canvas2DContext.CreateExtraAction.builder { data.optString(0) }
            .onDraw { _, paint, s ->
                if (s in Canvas2DContext.TEXT_ALIGNS) {
                    // Map the canvas "start"/"end" values onto Paint.Align's LEFT/RIGHT
                    val finalAlign = when (s) {
                        "start" -> "left"
                        "end" -> "right"
                        else -> s
                    }
                    // valueOf needs an exact Paint.Align name, so "end" becomes "right" and then
                    // RIGHT, and "center" becomes CENTER.
                    paint.textAlign = Paint.Align.valueOf(finalAlign!!.uppercase())
                }
            }
            .createStep(owner.canvas2DContext)
    }
}
