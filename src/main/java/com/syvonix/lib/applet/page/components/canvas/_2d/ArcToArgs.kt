/*
 * Reads the arcTo points (x1, y1) and (x2, y2) and the radius from JSON indices 0 to 4; optDouble
 * turns absent or non-numeric entries into NaN.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext.ArcTo
import org.json.JSONArray

internal class ArcToArgs(private val data: JSONArray) : () -> ArcTo {

    override fun invoke(): ArcTo {
        val x1 = data.optDouble(0).toFloat()
        val y1 = data.optDouble(1).toFloat()
        val x2 = data.optDouble(2).toFloat()
        val y2 = data.optDouble(3).toFloat()
        val radius = data.optDouble(4).toFloat()
        return ArcTo(x1, y1, x2, y2, radius)
    }
}
