/*
 * Reads the first array element as a Float, using 0 when it is missing or not numeric.
 */
package com.syvonix.lib.applet.canvas.context

import org.json.JSONArray

internal object FloatParser : (JSONArray) -> ParseResult<Float> {
    override fun invoke(data: JSONArray): ParseResult<Float> {
        return ParseResult.of(data.optDouble(0, 0.0).toFloat())
    }
}
