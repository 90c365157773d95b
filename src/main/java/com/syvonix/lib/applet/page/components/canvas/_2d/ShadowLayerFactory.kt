/*
 * Parses shadow arguments into a ShadowLayer: the x and y offsets, the blur radius, then a colour
 * array of red, green, blue and alpha integers.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Color
import org.json.JSONArray

class ShadowLayerFactory(
    private val data: JSONArray
) : () -> Canvas2DContext.ShadowLayer {
    override fun invoke(): Canvas2DContext.ShadowLayer {
        val dx = data.optDouble(0).toFloat()
        val dy = data.optDouble(1).toFloat()
        val radius = data.optDouble(2).toFloat()
        // Unlike the opt reads above, which fall back to NaN, this throws if the fourth entry is
        // missing or not an array.
        val colorInfo = data.getJSONArray(3)
        val r = colorInfo.optInt(0)
        val g = colorInfo.optInt(1)
        val b = colorInfo.optInt(2)
        val a = colorInfo.optInt(3)
        // Color.argb takes alpha first, so the array's last entry moves to the front.
        val color = Color.argb(a, r, g, b)
        return Canvas2DContext.ShadowLayer(radius, dx, dy, color)
    }
}
