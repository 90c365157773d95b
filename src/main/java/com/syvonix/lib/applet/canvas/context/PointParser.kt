/*
 * Parses an x, y pair from the JSON array into PointParams.
 */
package com.syvonix.lib.applet.canvas.context

import org.json.JSONArray

/**
 * 对应action：moveTo、lineTo
 */
internal object PointParser : (JSONArray) -> ParseResult<PointParams> {
    override fun invoke(data: JSONArray): ParseResult<PointParams> {
        // With fewer than two elements the result is empty, not a point at the origin. When two
        // elements are present, a non-numeric one still falls back to 0, so [3, "a"] gives (3, 0).
        if (data.length() < 2) {
            return ParseResult.empty()
        }
        return ParseResult.of(
            PointParams(
                data.optDouble(0, 0.0).toFloat(),
                data.optDouble(1, 0.0).toFloat()
            )
        )
    }
}
