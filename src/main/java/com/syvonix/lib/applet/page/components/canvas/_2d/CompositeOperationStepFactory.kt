package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import org.json.JSONArray

internal class CompositeOperationStepFactory(private val owner: PaintFactoryMap) :
    (String, JSONArray) -> DrawStep {
    override fun invoke(method: String, data: JSONArray): DrawStep {
        return Canvas2DContext.CreateExtraAction.builder {
            // Unknown or missing names fall through to SRC_OVER, and optString gives an empty string
            // when the argument is absent. Only "copy" maps to SRC, which replaces destination pixels,
            // unlike the source-over default, which blends over them. Note that "lighter" maps to the additive ADD mode.
            // Any composite name not listed here silently behaves as source-over.
            val s = data.optString(0)
            // Translate the canvas composite operation name into a PorterDuff mode, source-over otherwise
            val mode = when (s) {
                "copy" -> PorterDuff.Mode.SRC
                "destination-out" -> PorterDuff.Mode.DST_OUT
                "source-in" -> PorterDuff.Mode.SRC_IN
                "darken" -> PorterDuff.Mode.DARKEN
                "source-out" -> PorterDuff.Mode.SRC_OUT
                "overlay" -> PorterDuff.Mode.OVERLAY
                "screen" -> PorterDuff.Mode.SCREEN
                "source-atop" -> PorterDuff.Mode.SRC_ATOP
                "source-over" -> PorterDuff.Mode.SRC_OVER
                "xor" -> PorterDuff.Mode.XOR
                "lighten" -> PorterDuff.Mode.LIGHTEN
                "lighter" -> PorterDuff.Mode.ADD
                "multiply" -> PorterDuff.Mode.MULTIPLY
                "destination-in" -> PorterDuff.Mode.DST_IN
                "destination-atop" -> PorterDuff.Mode.DST_ATOP
                "destination-over" -> PorterDuff.Mode.DST_OVER
                else -> PorterDuff.Mode.SRC_OVER
            }
            PorterDuffXfermode(mode)
        }
            .onDraw { _, paint, mode -> paint.xfermode = mode }
            .createStep(owner.canvas2DContext)
    }
}
