/*
 * Builds a draw step that reads a line-join name from the first argument and sets the paint's
 * stroke join at draw time.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Paint
import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import org.json.JSONArray

internal class PaintLineJoinFactory(private val canvasContext: Canvas2DContext) :
    (String, JSONArray) -> DrawStep {
    override fun invoke(method: String, data: JSONArray): DrawStep {
        return Canvas2DContext.CreateExtraAction.builder<String> {
            data.optString(0)
        }.onDraw { _, paint, lineJoin ->
            if (Canvas2DContext.LINE_JOINS.contains(lineJoin)) {
                paint.strokeJoin = Paint.Join.valueOf(lineJoin.uppercase())
            }
        }.createStep(canvasContext)
    }
}
