/*
 * Applies either a solid color or a gradient to an Android Paint. ColorStyle clears any shader
 * first, because a shader set earlier would otherwise override the color.
 */
package com.syvonix.lib.applet.canvas.paint

import android.graphics.Paint
import com.syvonix.lib.applet.canvas.gradient.CanvasGradient

interface PaintStyle {
    fun apply(paint: Paint)

    class ColorStyle(private var color: Int) : PaintStyle {

        override fun apply(paint: Paint) {
            paint.shader = null
            paint.color = color
        }
    }

    class GradientStyle(private var gradient: CanvasGradient) : PaintStyle {

        override fun apply(paint: Paint) {
            paint.shader = gradient.createShader()
        }
    }
}
