/*
 * Reads the first entry of a JSON array as a string.
 */
package com.syvonix.lib.applet.canvas.context

import com.syvonix.lib.applet.canvas.context.CanvasPathParser.ParseResult
import org.json.JSONArray

object StringParser : Function1<JSONArray, ParseResult<String>> {

    override fun invoke(data: JSONArray): ParseResult<String> {
        // A missing entry yields optString's default instead of raising an error.
        return ParseResult.of(data.optString(0))
    }

}
