/*
 * Builds QuadraticData from a JSON array and wraps it in a ParseResult.
 */
package com.syvonix.lib.applet.canvas.context

import com.syvonix.lib.applet.canvas.context.CanvasPathParser.ParseResult
import org.json.JSONArray

object QuadraticParser :
    Function1<JSONArray, ParseResult<CanvasPathParser.QuadraticData>> {

    override fun invoke(data: JSONArray): ParseResult<CanvasPathParser.QuadraticData> {
        // The constructor takes indices 0 to 4 in order. Any missing or non-numeric entry becomes
        // 0.0, so a short array such as [1, 2, 3, 4] gives a radius of 0.
        return ParseResult.of(
            CanvasPathParser.QuadraticData(
                data.optDouble(0, 0.0).toFloat(),
                data.optDouble(1, 0.0).toFloat(),
                data.optDouble(2, 0.0).toFloat(),
                data.optDouble(3, 0.0).toFloat(),
                data.optDouble(4, 0.0).toFloat()
            )
        )
    }

}
