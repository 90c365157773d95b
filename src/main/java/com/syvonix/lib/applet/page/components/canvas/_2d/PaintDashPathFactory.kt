/*
 * Builds the draw step for a dash setting. The first argument is an array of dash lengths and the
 * optional second is the phase. The first block builds the effect, and onDraw assigns it to the
 * paint.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.DashPathEffect
import android.graphics.PathEffect
import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import org.json.JSONArray

internal class PaintDashPathFactory(private val canvasContext: Canvas2DContext) :

    (String, JSONArray) -> DrawStep {
    override fun invoke(method: String, data: JSONArray): DrawStep {
        return Canvas2DContext.CreateExtraAction.builder<PathEffect> {
            val jsonArray = data.getJSONArray(0)
            val length = jsonArray.length()
            // DashPathEffect needs on/off pairs, so an odd count is doubled by repeating the list:
            // [5, 2, 3] becomes [5, 2, 3, 5, 2, 3].
            val floatArray = FloatArray(if (length % 2 == 0) length else length * 2)
            for (i in floatArray.indices) {
                // i % length wraps back to the start for the repeated half; a non-numeric entry
                // gives NaN.
                floatArray[i] = jsonArray.optDouble(i % length).toFloat()
            }
            // The phase defaults to 0 when absent. An empty list clears the dash: a plain
            // PathEffect draws solid lines.
            val phase = data.optDouble(1, 0.0).toFloat()
            if (length == 0) PathEffect() else DashPathEffect(floatArray, phase)
        }.onDraw { canvas, paint, t ->
            paint.pathEffect = t
        }.createStep(canvasContext)
    }
}
