/*
 * Reads four numbers from a JSON array into RectData and wraps it in a ParseResult.
 */
package com.syvonix.lib.applet.canvas.context

import com.syvonix.lib.applet.canvas.context.CanvasPathParser.ParseResult
import org.json.JSONArray

object RectDataParser : Function1<JSONArray, ParseResult<CanvasPathParser.RectData>> {

    override fun invoke(data: JSONArray): ParseResult<CanvasPathParser.RectData> {
        // Indices 0 to 3 go to the constructor in order. Missing or non-numeric values become 0.0,
        // so an empty array gives a zero-size rectangle at the origin.
        return ParseResult.of(
            CanvasPathParser.RectData(
                data.optDouble(0, 0.0).toFloat(),
                data.optDouble(1, 0.0).toFloat(),
                data.optDouble(2, 0.0).toFloat(),
                data.optDouble(3, 0.0).toFloat()
            )
        )
    }

}
