package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.DashPathEffect
import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import org.json.JSONArray

internal class PaintDashPathFactory(private val canvasContext: Canvas2DContext) :

    (String, JSONArray) -> DrawStep {
    override fun invoke(p1: String, p2: JSONArray): DrawStep {
        return Canvas2DContext.CreateExtraAction.builder<DashPathEffect> {
            // Throws JSONException when argument 0 is not an array; its entries are the dash and
            // gap lengths.
            val jsonArray = p2.getJSONArray(0)
            val length = jsonArray.length()
            val floatArray = FloatArray(length)
            for (i in 0 until length) {
                floatArray[i] = jsonArray.optDouble(i).toFloat()
            }
            // optDouble yields NaN when the phase is absent.
            val phase = p2.optDouble(1).toFloat()
            DashPathEffect(floatArray, phase)
        }.onDraw { canvas, paint, t ->
            paint.pathEffect = t
        }.createStep(canvasContext)
    }
}
