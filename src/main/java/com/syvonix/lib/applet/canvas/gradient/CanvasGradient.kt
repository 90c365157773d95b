/*
 * Collects color stops for a gradient and leaves building the Android Shader to subclasses through
 * createShader, which can read the stops as two parallel arrays.
 */
package com.syvonix.lib.applet.canvas.gradient

import android.graphics.Shader
import java.util.UUID

abstract class CanvasGradient {

    class ColorStop(val offset: Float, val color: Int)

    companion object {
        // Placeholder gradient; it must be replaced by a real one before a shader is created
        private val EMPTY: CanvasGradient = object : CanvasGradient() {
            override fun createShader(): Shader {
                throw IllegalArgumentException("DO NOT USE THIS, REPLACE THIS WITH OTHER CanvasGradient")
            }
        }
    }

    private val key = UUID.randomUUID().toString()

    private val colorStops = arrayListOf<ColorStop>()

    /**
     * Builds a new array on each read, so callers may keep or change it; entry i comes from the
     * same stop as offsets[i].
     */
    val colors: IntArray
        get() {
            val result = IntArray(colorStops.size)
            var i = 0
            val n = colorStops.size
            while (i < n) {
                result[i] = colorStops[i].color
                ++i
            }
            return result
        }

    val offsets: FloatArray
        get() {
            val result = FloatArray(colorStops.size)
            var i = 0
            val n = colorStops.size
            while (i < n) {
                result[i] = colorStops[i].offset
                ++i
            }
            return result
        }

    /**
     * Stops stay in call order, with no sorting, range check or removal of duplicates.
     */
    fun addColorStop(offset: Float, color: Int) {
        colorStops.add(ColorStop(offset, color))
    }

    abstract fun createShader(): Shader

}
