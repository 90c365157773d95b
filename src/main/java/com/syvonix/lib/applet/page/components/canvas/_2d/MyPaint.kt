/*
 * MyPaint is a Paint subclass for canvas drawing that stores fill and stroke sources separately (a
 * color or a shader), plus a global alpha, font attributes and a text baseline. Before each draw,
 * the caller switches this same object into fill, stroke or image mode with toFillPaint,
 * toStrokePaint or toImagePaint. Each of these rewrites the inherited Paint fields in place and
 * returns this. The font setters rebuild the cached typeface every time, and the copy constructor
 * and set() carry all the extra state across.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import com.syvonix.lib.applet.modules.log.FLog
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class MyPaint : Paint {

    companion object {
        private const val TAG = "MyPaint"
        private const val DEFAULT_STROKE_WIDTH = 1.4f
    }

    private var fillShader: Shader? = null
    private var fillColor = Color.BLACK
    private var strokeShader: Shader? = null
    private var strokeColor = Color.BLACK
    /**
     * The range is 0..255, and the default is fully opaque. It is multiplied into the color's own
     * alpha by alphaOf.
     */
    private var globalAlpha: Int = 0xFF
    private var fontStyle: String = "normal"
    private var fontWeight: String = "normal"
    private var fontFamily: String = "sans-serif"
    private var currentFont = Typeface.DEFAULT
    private var baseline: String = "normal"

    /**
     * Converts a y measured at the chosen baseline into the alphabetic baseline y that drawText
     * expects. Ascent is negative, so for "top" with ascent -20 and y = 10 the result is 30. For
     * "middle" with ascent -20 and descent 6 the result is y + 7. Unknown values leave y
     * unchanged.
     */
    fun getTextBaselineYOf(y: Float): Float {
        FLog.d(
            TAG,
            "getTextBaselineYOf(" +
                    "leading=${fontMetrics.leading}, " +
                    "top=${fontMetrics.top}, " +
                    "ascent=${fontMetrics.ascent}, " +
                    "descent=${fontMetrics.descent}, " +
                    "bottom=${fontMetrics.bottom}) ")
        return when (baseline) {
            "normal", "alphabetic" -> y
            "top", "hanging" -> y - fontMetrics.ascent
            "bottom", "ideographic" -> y - fontMetrics.descent
            "middle" -> y - (fontMetrics.ascent + fontMetrics.descent) / 2
            else -> y
        }
    }

    /**
     * Scales the color's alpha by globalAlpha and clamps the result to 0..255. For example,
     * globalAlpha 128 with color alpha 128 gives 64.25, which rounds to 64.
     */
    private fun alphaOf(color: Int) = min(255, max((globalAlpha / 255f * Color.alpha(color)).roundToInt(), 0))

    /**
     * Only "bold" counts as bold, so numeric weights such as "700" give a normal weight. Only
     * "italic" selects italic, and any unlisted family falls back to sans-serif.
     */
    private fun makeFont(): Typeface {
        fun isBold(): Boolean {
            return fontWeight == "bold"
        }

        val family: Typeface = when (fontFamily) {
            "serif" -> Typeface.SERIF
            "sans-serif" -> Typeface.SANS_SERIF
            "monospace" -> Typeface.MONOSPACE
            else -> Typeface.SANS_SERIF
        }
        return when (fontStyle) {
            "italic" -> Typeface.create(family, if (isBold()) Typeface.BOLD_ITALIC else Typeface.ITALIC)
            else -> Typeface.create(family, if (isBold()) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    constructor() : super() {
        isAntiAlias = true
        strokeWidth = DEFAULT_STROKE_WIDTH
    }

    /**
     * super copies the platform Paint fields, and the lines below copy the extra state; shaders
     * are shared by reference.
     */
    constructor(myPaint: MyPaint) : super(myPaint) {
        isAntiAlias = true
        strokeWidth = myPaint.strokeWidth
        globalAlpha = myPaint.globalAlpha
        fillShader = myPaint.fillShader
        fillColor = myPaint.fillColor
        strokeShader = myPaint.strokeShader
        strokeColor = myPaint.strokeColor
        fontStyle = myPaint.fontStyle
        fontWeight = myPaint.fontWeight
        fontFamily = myPaint.fontFamily
        currentFont = myPaint.currentFont
        baseline = myPaint.baseline
    }

    /**
     * Restores the same defaults as the no-argument constructor and the field initializers.
     */
    override fun reset() {
        super.reset()
        isAntiAlias = true
        strokeWidth = DEFAULT_STROKE_WIDTH
        fillShader = null
        fillColor = Color.BLACK
        globalAlpha = 0xFF
        strokeShader = null
        strokeColor = Color.BLACK
        fontStyle = "normal"
        fontWeight = "normal"
        fontFamily = "sans-serif"
        currentFont = Typeface.DEFAULT
        baseline = "normal"
    }

    /**
     * The extra state is copied only when src is a MyPaint. A plain Paint leaves the fill, stroke,
     * font and baseline settings as they were.
     */
    override fun set(src: Paint?) {
        super.set(src)
        if (src is MyPaint) {
            fillShader = src.fillShader
            fillColor = src.fillColor
            strokeShader = src.strokeShader
            strokeColor = src.strokeColor
            globalAlpha = src.globalAlpha
            fontStyle = src.fontStyle
            fontWeight = src.fontWeight
            fontFamily = src.fontFamily
            currentFont = src.currentFont
            baseline = src.baseline
        }
    }

    /**
     * The stored fillColor is kept, but the shader takes precedence until a color setter clears
     * it.
     */
    fun setFillStyle(style: Shader) {
        fillShader = style
    }

    fun setFillStyle(color: Int) {
        fillShader = null
        fillColor = color
    }

    fun setFontFamily(family: String) {
        fontFamily = family
        currentFont = makeFont()
    }

    fun setFontStyle(style: String) {
        fontStyle = style
        currentFont = makeFont()
    }

    fun setFontWeight(weight: String) {
        fontWeight = weight
        currentFont = makeFont()
    }

    /**
     * The value is stored unclamped; only alphaOf clamps it.
     */
    fun setGlobalAlpha(alpha: Int) {
        globalAlpha = alpha
    }

    fun setStrokeStyle(style: Shader) {
        strokeShader = style
    }

    fun setStrokeStyle(color: Int) {
        strokeShader = null
        strokeColor = color
    }

    fun setTextBaseline(baseline: String) {
        this.baseline = baseline
    }

    /**
     * The color is set before alpha because setting the color replaces the alpha. With a shader,
     * the alpha is globalAlpha alone.
     */
    fun toFillPaint(): MyPaint {
        style = Style.FILL
        color = fillColor
        shader = fillShader
        typeface = currentFont
        alpha = if (fillShader != null) globalAlpha else alphaOf(fillColor)
        return this
    }

    /**
     * Color and typeface stay as the previous mode left them; only style, shader and alpha are
     * changed.
     */
    fun toImagePaint(): MyPaint {
        style = Style.FILL_AND_STROKE
        shader = null
        alpha = globalAlpha
        return this
    }

    /**
     * This mirrors toFillPaint, using the stroke color, stroke shader and STROKE style.
     */
    fun toStrokePaint(): MyPaint {
        style = Style.STROKE
        color = strokeColor
        shader = strokeShader
        typeface = currentFont
        alpha = if (strokeShader != null) globalAlpha else alphaOf(strokeColor)
        return this
    }
}
