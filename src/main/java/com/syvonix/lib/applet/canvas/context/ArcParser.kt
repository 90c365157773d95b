/*
 * Turns a JSON array of arc arguments into an ArcData wrapped in a ParseResult.
 */
package com.syvonix.lib.applet.canvas.context

import com.syvonix.lib.applet.canvas.context.CanvasPathParser.ParseResult
import org.json.JSONArray

object ArcParser : Function1<JSONArray, ParseResult<CanvasPathParser.ArcData>> {

    override fun invoke(data: JSONArray): ParseResult<CanvasPathParser.ArcData> {
        // Values are read by position: 0 x, 1 y, 2 radius, 3 start angle, 4 end angle and 5
        // anticlockwise. A missing or non-numeric entry becomes 0.0 and a missing flag becomes
        // false, so [10, 20, 5] gives radius 5, both angles 0 and a clockwise arc.
        return ParseResult.of(
            CanvasPathParser.ArcData(
                x = data.optDouble(0, 0.0).toFloat(),
                y = data.optDouble(1, 0.0).toFloat(),
                radius = data.optDouble(2, 0.0).toFloat(),
                startAngle = data.optDouble(3, 0.0).toFloat(),
                endAngle = data.optDouble(4, 0.0).toFloat(),
                anticlockwise = data.optBoolean(5, false)
            )
        )
    }

}
