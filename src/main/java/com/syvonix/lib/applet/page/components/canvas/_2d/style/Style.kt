/*
 * Parses a canvas style from a JSON array whose first element names the kind, and builds the
 * matching subclass. Callers then apply it through setFillStyle or setStrokeStyle and release it
 * with recycle. The accepted shapes are ["normal", color], ["linear" or "radial", positions,
 * stops] and ["pattern", path, mode].
 */
package com.syvonix.lib.applet.page.components.canvas._2d.style

import android.content.Context
import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext
import com.syvonix.lib.applet.page.components.canvas._2d.MyPaint
import org.json.JSONArray

/**
 * Describes the style of fill/stroke for canvas.
 */
internal abstract class Style(val canvasContext: Canvas2DContext, val type: String) {

    companion object {
        fun create(canvasContext: Canvas2DContext, style: JSONArray): Style {
            // A missing or non-string first element makes getString throw JSONException; unknown
            // names throw IllegalArgumentException below.
            val type = style.getString(0)

            return when (type) {
                "normal" -> {
                    val colorJA = style.getJSONArray(1)
                    ColorStyle(canvasContext, type, colorJA)
                }
                "linear", "radial" -> {
                    // optJSONArray returns null instead of throwing, so the gradient arrays are
                    // not validated here; GradientStyle reads them only on first use.
                    val positionJA = style.optJSONArray(1)
                    val stopJA = style.optJSONArray(2)
                    GradientStyle(canvasContext, type, positionJA, stopJA)
                }
                "pattern" -> {
                    val path = style.getString(1)
                    val mode = style.getString(2)
                    PatternStyle(canvasContext, type, path, mode)
                }
                else -> {
                    throw IllegalArgumentException("Create Style($type) error, unknown type($type).")
                }
            }
        }
    }

    abstract fun setFillStyle(context: Context, paint: MyPaint)
    abstract fun setStrokeStyle(context: Context, paint: MyPaint)
    abstract fun recycle()
}
