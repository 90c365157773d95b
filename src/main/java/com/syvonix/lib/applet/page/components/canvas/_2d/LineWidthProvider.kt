/*
 * Returns the first argument as a float, NaN when absent or non-numeric.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import org.json.JSONArray

internal class LineWidthProvider(private val data: JSONArray) : () -> Float {
    override operator fun invoke(): Float {
        return data.optDouble(0).toFloat()
    }
}
