/*
 * Builds BezierData from a JSON array and wraps it in a ParseResult.
 */
package com.syvonix.lib.applet.canvas.context

import com.syvonix.lib.applet.canvas.context.CanvasPathParser.ParseResult
import org.json.JSONArray

object BezierParser :
    Function1<JSONArray, ParseResult<CanvasPathParser.BezierData>> {

    override fun invoke(data: JSONArray): ParseResult<CanvasPathParser.BezierData> {
        // The constructor takes indices 0 to 5 in order, so the array's order must match
        // BezierData's constructor order. Any missing or non-numeric entry becomes 0.0, and each
        // double is narrowed to Float.
        return ParseResult.of(
            CanvasPathParser.BezierData(
                data.optDouble(0, 0.0).toFloat(),
                data.optDouble(1, 0.0).toFloat(),
                data.optDouble(2, 0.0).toFloat(),
                data.optDouble(3, 0.0).toFloat(),
                data.optDouble(4, 0.0).toFloat(),
                data.optDouble(5, 0.0).toFloat()
            )
        )
    }

}
