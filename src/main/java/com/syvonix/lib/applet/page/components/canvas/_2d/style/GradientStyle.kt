/*
 * Builds a linear or radial gradient shader from JSON positions and color stops and applies it as
 * the paint's fill or stroke. The shader is made lazily on the first setFillStyle or
 * setStrokeStyle call, cached, and then reused by both paths. The two branches decode stops
 * identically and differ only in how they read positions.
 */
package com.syvonix.lib.applet.page.components.canvas._2d.style

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.RadialGradient
import android.graphics.Shader
import com.syvonix.lib.applet.modules.ext.getColorChannel
import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext
import com.syvonix.lib.applet.page.components.canvas._2d.MyPaint
import org.json.JSONArray

/**
 * Provides gradient support for a canvas's fill/stroke style.
 */
internal class GradientStyle(
    canvasContext: Canvas2DContext,
    type: String,
    private val positionJA: JSONArray,
    private val stopJA: JSONArray
) : Style(canvasContext, type) {
    /**
     * Set at most once by createGradientIfNot; reading it before that throws, which is why both
     * setters call that method first.
     */
    private lateinit var gradient: Shader

    private fun createGradientIfNot(context: Context) {
        // A gradient that is already built is never rebuilt, so positions and stops are fixed once
        // the first draw has used them.
        if (::gradient.isInitialized) return

        gradient = when (type) {
            "linear" -> {
                var i = 0
                val len = stopJA.length()
                val stop = FloatArray(len)
                val color = IntArray(len)
                while (i < len) {
                    // Each stop is [offset, color array]; for [[0, [255,0,0,255]], [1,
                    // [0,0,255,255]]] the loop yields stop = [0f, 1f] and two opaque colors, red
                    // then blue.
                    val ja = stopJA.getJSONArray(i)
                    stop[i] = ja.getDouble(0).toFloat()
                    color[i] = with(ja.getJSONArray(1)) {
                        Color.argb(
                            getColorChannel(3),
                            getColorChannel(0),
                            getColorChannel(1),
                            getColorChannel(2)
                        )
                    }
                    ++i
                }

                var j = 0

                // positionJA is read as x0, y0, x1, y1; j advances after each of the first three
                // reads. CLAMP extends the edge colors past both ends.
                LinearGradient(
                    positionJA.getDouble(j++).toFloat(),
                    positionJA.getDouble(j++).toFloat(),
                    positionJA.getDouble(j++).toFloat(),
                    positionJA.getDouble(j).toFloat(),
                    color,
                    stop,
                    Shader.TileMode.CLAMP
                )
            }
            "radial" -> {
                var i = 0
                val len = stopJA.length()
                val stop = FloatArray(len)
                val color = IntArray(len)
                while (i < len) {
                    val ja = stopJA.getJSONArray(i)
                    stop[i] = ja.getDouble(0).toFloat()
                    color[i] = with(ja.getJSONArray(1)) {
                        Color.argb(
                            getColorChannel(3),
                            getColorChannel(0),
                            getColorChannel(1),
                            getColorChannel(2)
                        )
                    }
                    ++i
                }

                var j = 0
                val len2 = positionJA.length()
                // positionJA is read as centerX, centerY, radius; any entries past the third are
                // ignored.
                val centerX = positionJA.getDouble(j++).toFloat()
                val centerY = positionJA.getDouble(j++).toFloat()
                val radius = positionJA.getDouble(j).toFloat()
                RadialGradient(
                    centerX, centerY, radius,
                    color,
                    stop,
                    Shader.TileMode.CLAMP
                )
            }
            else -> {
                // Reached for any type other than the two handled above; the throw happens on
                // first use, not at construction.
                throw IllegalArgumentException("Create GradientStyle($type, $positionJA, $stopJA) error, unknown type($type).")
            }
        }
    }

    override fun setFillStyle(context: Context, paint: MyPaint) {
        // Creation must come first because gradient is lateinit; the Context argument is passed
        // along, but the build does not read it.
        createGradientIfNot(context)
        paint.setFillStyle(gradient)
    }

    override fun setStrokeStyle(context: Context, paint: MyPaint) {
        createGradientIfNot(context)
        paint.setStrokeStyle(gradient)
    }

    override fun recycle() {

    }
}
