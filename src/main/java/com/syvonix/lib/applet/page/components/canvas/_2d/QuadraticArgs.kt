/*
 * Reads a quadratic curve call from JSON indices 0 to 3, the control point and then the end point.
 * optDouble turns absent or non-numeric entries into NaN.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext.QuadraticCurveTo
import org.json.JSONArray

internal class QuadraticArgs(private val data: JSONArray) : () -> QuadraticCurveTo {

    override fun invoke(): QuadraticCurveTo {
        val cpx = data.optDouble(0).toFloat()
        val cpy = data.optDouble(1).toFloat()
        val x = data.optDouble(2).toFloat()
        val y = data.optDouble(3).toFloat()
        return QuadraticCurveTo(cpx, cpy, x, y)
    }
}
