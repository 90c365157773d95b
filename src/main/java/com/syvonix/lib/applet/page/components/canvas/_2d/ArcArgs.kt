/*
 * Turns an arc call's JSON arguments into an Arc by converting the angles at indices 3 and 4 to
 * degrees and picking a sweep whose sign follows the anticlockwise flag at index 5, which defaults
 * to false.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext.Arc
import org.json.JSONArray

internal class ArcArgs(private val data: JSONArray) : () -> Arc {

    override fun invoke(): Arc {
        val x = data.optDouble(0).toFloat()
        val y = data.optDouble(1).toFloat()
        val radius = data.optDouble(2).toFloat()
        val startDegrees = Math.toDegrees(data.optDouble(3) % 360).toFloat()
        val endDegrees = Math.toDegrees(data.optDouble(4) % 360).toFloat()
        var sweep = endDegrees - startDegrees
        // Full turns keep their direction; anticlockwise arcs sweep negatively
        if (sweep != 0F) {
            if (sweep % 360 == 0F) {
                sweep = if (data.optBoolean(5)) -360F else 360F
            } else if (data.optBoolean(5)) {
                // Example: start 0, end 90 and anticlockwise give 90 - 360 = -270, so the arc goes
                // the long way round backwards.
                sweep = sweep % 360 - 360
            } else if (sweep < 0F) {
                // Example: start 90, end 0 and clockwise give -90 + 360 = 270.
                sweep = sweep % 360 + 360
            }
        }
        return Arc(x, y, radius, startDegrees, sweep)
    }
}
