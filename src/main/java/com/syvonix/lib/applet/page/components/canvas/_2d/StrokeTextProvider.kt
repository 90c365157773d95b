/*
 * Reads the text, x, y and an optional maximum width from the argument array into a Text.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.modules.ext.nanOr

import org.json.JSONArray

internal class StrokeTextProvider(
    private val data: JSONArray
) : Function0<Canvas2DContext.Text> {
    override fun invoke(): Canvas2DContext.Text {
        // getString throws when the first entry is missing.
        val text = data.getString(0)
        val x = data.optDouble(1).toFloat()
        val y = data.optDouble(2).toFloat()
        // optDouble yields NaN for an absent or non-numeric width, and nanOr receives that value
        // with -1.
        val maxWidth = nanOr(data.optDouble(3), -1f).toFloat()
        return Canvas2DContext.Text(text, x, y, maxWidth)
    }
}
