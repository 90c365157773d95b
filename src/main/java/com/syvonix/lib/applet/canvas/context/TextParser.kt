/*
 * Parses text, x and y from the JSON array into TextParams for the fillText and strokeText
 * actions.
 */
package com.syvonix.lib.applet.canvas.context

import com.syvonix.lib.applet.modules.ext.nullToEmpty
import com.syvonix.lib.applet.modules.ext.orZero
import org.json.JSONArray

/**
 * 对应action：fillText、strokeText
 */
internal object TextParser : (JSONArray) -> ParseResult<TextParams> {
    override fun invoke(data: JSONArray): ParseResult<TextParams> {
        // For a missing element, optString returns an empty string and optDouble returns NaN.
        // nullToEmpty and orZero are applied to those values before TextParams is built.
        return ParseResult.of(
            TextParams(
                data.optString(0).nullToEmpty(),
                data.optDouble(1).toFloat().orZero(),
                data.optDouble(2).toFloat().orZero()
            )
        )
    }
}
