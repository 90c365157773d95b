/*
 * Draws a glowing lens-shaped scan line. The caller sets the size, offsets and alpha, then calls
 * draw, which rebuilds a path from two mirrored cubic curves. The path is painted twice: first as
 * an outer blur in solid colour, then with a horizontal gradient that fades toward both ends.
 */
package com.syvonix.lib.applet.modules.barcode

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader

class ScanLineRenderer(blurRadius: Float) {

    private var width : Int = 0
    private var height : Int = 0
    private var xOffset : Int = 0
    private var yOffset : Int = 0

    private val path = Path()
    private val glowPaint = Paint()
    private val faintColor = Color.argb(0x3f, 0x5d, 0x74, 0xd4)
    private val midColor = Color.argb(0xbd, 0x5d, 0x74, 0xd4)
    private val solidColor = Color.argb(0xff, 0x5d, 0x74, 0xd4)

    private val blurPaint = Paint()

    init {
        glowPaint.isAntiAlias = true
        // SOLID keeps the shape and adds a blur around it. The second paint uses twice the radius
        // with OUTER, so only the halo outside the shape is drawn.
        glowPaint.maskFilter = BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.SOLID)

        blurPaint.isAntiAlias = true
        blurPaint.color = solidColor
        blurPaint.maskFilter = BlurMaskFilter(blurRadius * 2, BlurMaskFilter.Blur.OUTER)
    }

    fun setSize(width: Int, height: Int) {
        // The gradient shader is rebuilt only when the size changes, so repeated calls with the
        // same size cost nothing.
        if (this.width == width && this.height == height) {
            return
        }

        this.width = width
        this.height = height
        val centerY = height / 2f
        glowPaint.shader = LinearGradient(
            0f,
            centerY,
            width.toFloat(),
            centerY,
            intArrayOf(faintColor, midColor, faintColor),
            floatArrayOf(0f, 0.5f, 1f),
            Shader.TileMode.CLAMP
        )
    }

    fun setXOffset(offset: Int) {
        xOffset = offset
    }

    fun setYOffset(offset: Int) {
        yOffset = offset
    }

    fun setAlpha(alpha: Int) {
        glowPaint.alpha = alpha
        blurPaint.alpha = alpha
    }

    fun draw(canvas: Canvas) {
        path.reset()
        // The lens is inset by height at each end. For width 300, height 10 and zero offsets, it
        // runs from x 10 to x 290 along y 5, bulging toward control points at (150, 0) and (150,
        // 10).
        val leftX = xOffset + height
        val leftY = yOffset + height / 2f
        val rightX = xOffset + width - height
        val middleY = xOffset + width / 2f
        path.moveTo(leftX.toFloat(), leftY)
        path.cubicTo(leftX.toFloat(), leftY, middleY, yOffset.toFloat(), rightX.toFloat(), leftY)
        val bottomY = yOffset + height
        path.cubicTo(rightX.toFloat(), leftY, middleY, bottomY.toFloat(), leftX.toFloat(), leftY)
        // The blur halo is drawn first so that the gradient stroke sits on top of it.
        canvas.drawPath(path, blurPaint)
        canvas.drawPath(path, glowPaint)
    }
}
