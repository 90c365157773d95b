/*
 * Packs a JSON color array into one ARGB int and gives that same int to the paint for both fill
 * and stroke; since nothing else is held, recycle has nothing to free.
 */
package com.syvonix.lib.applet.page.components.canvas._2d.style

import android.content.Context
import android.graphics.Color
import com.syvonix.lib.applet.modules.ext.getColorChannel
import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext
import com.syvonix.lib.applet.page.components.canvas._2d.MyPaint
import org.json.JSONArray

/**
 * Provides color support for a canvas's fill/stroke style.
 */
internal class ColorStyle(
    canvasContext: Canvas2DContext,
    type: String,
    colorJA: JSONArray
) : Style(canvasContext, type) {
    /**
     * Built once at construction: index 3 feeds alpha and indices 0 to 2 feed red, green and blue.
     */
    val color = with(colorJA) {
        Color.argb(
            getColorChannel(3),
            getColorChannel(0),
            getColorChannel(1),
            getColorChannel(2)
        )
    }

    override fun setFillStyle(context: Context, paint: MyPaint) {
        paint.setFillStyle(color)
    }

    override fun setStrokeStyle(context: Context, paint: MyPaint) {
        paint.setStrokeStyle(color)
    }

    override fun recycle() {

    }
}
