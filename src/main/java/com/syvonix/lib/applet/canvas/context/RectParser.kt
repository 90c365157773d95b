/*
 * Parses x, y, width and height into a RectF for the rectangle actions.
 */
package com.syvonix.lib.applet.canvas.context

import android.graphics.RectF
import org.json.JSONArray

/**
 * 对应action：fillRect、strokeRect、clearRect
 */
internal object RectParser : (JSONArray) -> ParseResult<RectF> {
    override fun invoke(data: JSONArray): ParseResult<RectF> {
        val x = data.optDouble(0, 0.0).toFloat()
        val y = data.optDouble(1, 0.0).toFloat()
        val width = data.optDouble(2, 0.0).toFloat()
        val height = data.optDouble(3, 0.0).toFloat()
        // The rectangle is stored as left, top, right, bottom. For example, [10, 20, 30, 40]
        // becomes RectF(10, 20, 40, 60), and the actions recover 30 and 40 through width() and
        // height(). Missing values count as 0.
        return ParseResult.of(RectF(x, y, x + width, y + height))
    }
}
