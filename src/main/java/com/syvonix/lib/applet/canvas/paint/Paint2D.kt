package com.syvonix.lib.applet.canvas.paint

import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Typeface
import java.util.Stack

/**
 * The drawing state of a 2D context (styles, line, text and shadow settings, alpha), handed out
 * as the Android paints that fill, stroke and draw images with it. save and restore keep a stack
 * of states.
 */
internal class Paint2D {

    private class State(
        var fillStyle: PaintStyle = PaintStyle.ColorStyle(Color.BLACK),
        var strokeStyle: PaintStyle = PaintStyle.ColorStyle(Color.BLACK),
        var lineWidth: Float = 1f,
        var lineCap: Paint.Cap = Paint.Cap.BUTT,
        var lineJoin: Paint.Join = Paint.Join.MITER,
        var miterLimit: Float = 10f,
        var lineDash: CanvasPaint.LineDash? = null,
        var font: CanvasPaint.Font = CanvasPaint.Font(Typeface.DEFAULT, 10f),
        var textAlign: Paint.Align = Paint.Align.LEFT,
        var textBaseline: String = "alphabetic",
        var shadowBlur: Float = 0f,
        var shadowOffsetX: Float = 0f,
        var shadowOffsetY: Float = 0f,
        var kerning: String = "auto",
        var composite: PorterDuff.Mode? = null,
        var globalAlpha: Float = 1f,
        var alpha: Int = 255
    ) {
        fun copy() = State(fillStyle, strokeStyle, lineWidth, lineCap, lineJoin, miterLimit, lineDash, font,
            textAlign, textBaseline, shadowBlur, shadowOffsetX, shadowOffsetY, kerning, composite, globalAlpha, alpha)
    }

    private var state = State()
    private val stack = Stack<State>()
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG)
    private val stroke = Paint(Paint.ANTI_ALIAS_FLAG)
    private val image = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    var font: CanvasPaint.Font
        get() = state.font
        set(value) {
            state.font = value
        }

    fun setFillStyle(style: PaintStyle) {
        state.fillStyle = style
    }

    fun setStrokeStyle(style: PaintStyle) {
        state.strokeStyle = style
    }

    fun setLineWidth(width: Float) {
        state.lineWidth = width
    }

    fun setLineCap(cap: String) {
        state.lineCap = when (cap) {
            "round" -> Paint.Cap.ROUND
            "square" -> Paint.Cap.SQUARE
            else -> Paint.Cap.BUTT
        }
    }

    fun setLineJoin(join: String) {
        state.lineJoin = when (join) {
            "round" -> Paint.Join.ROUND
            "bevel" -> Paint.Join.BEVEL
            else -> Paint.Join.MITER
        }
    }

    fun setMiterLimit(limit: Float) {
        state.miterLimit = limit
    }

    fun setLineDash(lineDash: CanvasPaint.LineDash?) {
        state.lineDash = lineDash
    }

    fun setTextAlign(align: String) {
        state.textAlign = when (align) {
            "center" -> Paint.Align.CENTER
            "right", "end" -> Paint.Align.RIGHT
            else -> Paint.Align.LEFT
        }
    }

    fun setTextBaseline(baseline: String) {
        state.textBaseline = baseline
    }

    fun setFontKerning(kerning: String) {
        state.kerning = kerning
    }

    fun setShadowBlur(blur: Float) {
        state.shadowBlur = blur
    }

    fun setShadowOffsetX(offsetX: Float) {
        state.shadowOffsetX = offsetX
    }

    fun setShadowOffsetY(offsetY: Float) {
        state.shadowOffsetY = offsetY
    }

    /** A globalCompositeOperation; one that Android has no mode for draws as source-over. */
    fun setCompositeOperation(operation: String) {
        state.composite = when (operation) {
            "source-in" -> PorterDuff.Mode.SRC_IN
            "source-out" -> PorterDuff.Mode.SRC_OUT
            "source-atop" -> PorterDuff.Mode.SRC_ATOP
            "destination-over" -> PorterDuff.Mode.DST_OVER
            "destination-in" -> PorterDuff.Mode.DST_IN
            "destination-out" -> PorterDuff.Mode.DST_OUT
            "destination-atop" -> PorterDuff.Mode.DST_ATOP
            "lighter" -> PorterDuff.Mode.ADD
            "copy" -> PorterDuff.Mode.SRC
            "xor" -> PorterDuff.Mode.XOR
            "multiply" -> PorterDuff.Mode.MULTIPLY
            "screen" -> PorterDuff.Mode.SCREEN
            "darken" -> PorterDuff.Mode.DARKEN
            "lighten" -> PorterDuff.Mode.LIGHTEN
            else -> null
        }
    }

    fun setGlobalAlpha(alpha: Float) {
        state.globalAlpha = alpha.coerceIn(0f, 1f)
    }

    fun setAlpha(alpha: Int) {
        state.alpha = alpha.coerceIn(0, 255)
    }

    fun save() {
        stack.push(state.copy())
    }

    fun restore() {
        if (stack.isNotEmpty()) state = stack.pop()
    }

    fun reset() {
        stack.clear()
        state = State()
    }

    fun measureText(text: String): TextMetrics {
        val paint = fillPaint()
        return TextMetrics(paint.measureText(text), paint)
    }

    /**
     * The y at which Android draws text whose textBaseline point is y: "top" moves the baseline down
     * by the ascent, "middle" by half the text height, "bottom" up by the descent.
     */
    fun baselineY(y: Float): Float {
        val metrics = fillPaint().fontMetrics
        return when (state.textBaseline) {
            "top", "hanging" -> y - metrics.ascent
            "middle" -> y - (metrics.ascent + metrics.descent) / 2
            "bottom", "ideographic" -> y - metrics.descent
            else -> y
        }
    }

    fun fillPaint(): Paint = prepare(fill, Paint.Style.FILL, state.fillStyle)

    fun strokePaint(): Paint = prepare(stroke, Paint.Style.STROKE, state.strokeStyle).apply {
        strokeWidth = state.lineWidth
        strokeCap = state.lineCap
        strokeJoin = state.lineJoin
        strokeMiter = state.miterLimit
        pathEffect = state.lineDash?.let { DashPathEffect(it.intervals, it.phase) }
    }

    fun imagePaint(): Paint = image.apply {
        alpha = effectiveAlpha()
        xfermode = state.composite?.let { PorterDuffXfermode(it) }
    }

    private fun effectiveAlpha() = (state.alpha * state.globalAlpha).toInt()

    private fun prepare(paint: Paint, style: Paint.Style, paintStyle: PaintStyle): Paint {
        paint.style = style
        paintStyle.apply(paint)
        paint.alpha = paint.alpha * effectiveAlpha() / 255
        paint.typeface = state.font.typeface
        paint.textSize = state.font.textSize
        paint.textAlign = state.textAlign
        paint.xfermode = state.composite?.let { PorterDuffXfermode(it) }
        paint.fontFeatureSettings = if (state.kerning == "none") "'kern' 0" else null
        // A shadow shows only in a shadowColor, which nothing sets: the canvas default, transparent.
        paint.clearShadowLayer()
        return paint
    }
}
