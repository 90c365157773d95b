/*
 * Implements a 2D drawing context for OffScreenCanvasV8 that is driven from a V8 JavaScript
 * runtime. One shared Paint serves every operation: the fill and stroke helpers set its colour and
 * style before each draw. Script coordinates are scaled into canvas pixels with the canvas pixel
 * ratios, and text baselines are applied as offsets from the font metrics. initV8Runtime must run
 * before measureText, which builds its result object in that runtime.
 */
package com.syvonix.lib.applet.page.components.canvas.offscreen

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Typeface
import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Object
import com.syvonix.lib.applet.canvas.context.CanvasPathParser
import com.syvonix.lib.applet.modules.ext.density
import com.syvonix.lib.applet.page.components.canvas.ICanvasContext

internal class OffScreenCanvasContextV8(override val iCanvas: OffScreenCanvasV8) :
    ICanvasContext {

    companion object {
        private const val TAG = "OffScreenCanvasContextV8"
    }

    override fun getCanvasType(): ICanvasContext.Type =
        ICanvasContext.Type.TWO_D

    override fun getContextAttributes(): CanvasPathParser =
        TODO("Not yet implemented")

    override fun isContextLost(): Boolean =
        TODO("Not yet implemented")

    val context: Context
        get() = iCanvas.context

    /**
     * lateinit means measureText throws UninitializedPropertyAccessException if initV8Runtime has
     * not been called first.
     */
    private lateinit var v8: V8

    override fun initV8Runtime(v8: V8) {
        this.v8 = v8
    }

    override fun isV8RuntimeInitialized(): Boolean {
        return super<ICanvasContext>.isV8RuntimeInitialized()
    }

    private val paint = Paint()

    private var fillStyle : Int = paint.color

    private var strokeStyle : Int = paint.color

    private var baseline: String = "alphabetic"

    init {
        paint.typeface = Typeface.SANS_SERIF
        // The default text size is 10 dp expressed in pixels, so at density 2.75 it is 27.5 px.
        paint.textSize = 10 * context.density
    }

    /**
     * toInt truncates toward zero: with a pixel ratio of 3, a value of 10.5 gives 31.5 and then
     * 31.
     */
    private fun getPixelsX(value: Number) =
        (iCanvas.pixelRatioX * value.toFloat()).toInt()

    private fun getPixelsY(value: Number) =
        (iCanvas.pixelRatioY * value.toFloat()).toInt()

    /**
     * Font metric ascent and top are negative, so subtracting them moves the text down: for "top"
     * with y 100 and ascent -28, drawing happens at 128. For "middle" with ascent -28 and descent
     * 7, the offset is -10.5, giving 110.5. Unknown baselines leave y unchanged.
     */
    private fun computeRealY(y: Float): Float {
        return y - when (baseline) {
            "alphabetic" -> 0F
            "hanging" -> paint.fontMetrics.top
            "top" -> paint.fontMetrics.ascent
            "middle" -> (paint.fontMetrics.ascent + paint.fontMetrics.descent) / 2
            "bottom" -> paint.fontMetrics.descent
            "ideographic" -> paint.fontMetrics.bottom
            else -> 0F
        }
    }

    /**
     * The Paint is shared, so colour and style are reset before every fill to undo whatever the
     * previous stroke left behind.
     */
    private fun fill(block: (paint: Paint) -> Unit) {
        paint.color = fillStyle
        paint.style = Paint.Style.FILL
        block.invoke(paint)
    }

    private fun stroke(block: (paint: Paint) -> Unit) {
        paint.color = strokeStyle
        paint.style = Paint.Style.STROKE
        block.invoke(paint)
    }

    /**
     * At least three arguments are required: text, x and y. Coordinates pass through toString and
     * toFloat, so non-numeric values throw NumberFormatException, and any further arguments are
     * ignored.
     */
    fun fillText(vararg args: Any) {
        val text = args[0].toString()
        val x = getPixelsX(args[1].toString().toFloat())
        val y = getPixelsY(args[2].toString().toFloat())
        fill {
            iCanvas.canvas.drawText(text, x.toFloat(), computeRealY(y.toFloat()), it)
        }
    }

    fun strokeText(vararg args: Any) {
        val text = args[0].toString()
        val x = getPixelsX(args[1].toString().toFloat())
        val y = getPixelsY(args[2].toString().toFloat())
        stroke {
            iCanvas.canvas.drawText(text, x.toFloat(), computeRealY(y.toFloat()), it)
        }
    }

    /**
     * Each corner is scaled on its own from x and x + width, so truncation acts on the edges
     * rather than on the size.
     */
    fun fillRect(x: Double, y: Double, width: Double, height: Double) {
        fill {
            iCanvas.canvas.drawRect(
                getPixelsX(x).toFloat(),
                getPixelsY(y).toFloat(),
                getPixelsX(x + width).toFloat(),
                getPixelsY(y + height).toFloat(),
                it
            )
        }
    }

    /**
     * save and restore bracket the clip so later drawing is not confined to this rectangle.
     * PorterDuff CLEAR writes transparent pixels whatever lies underneath.
     */
    fun clearRect(x: Double, y: Double, width: Double, height: Double) {
        iCanvas.canvas.run {
            save()
            clipRect(
                getPixelsX(x),
                getPixelsY(y),
                getPixelsX(x + width),
                getPixelsY(y + height)
            )
            drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            restore()
        }
    }

    /**
     * Paint works in pixels, so every value is divided by pixelRatioX to return script units. abs
     * turns the negative top and ascent metrics into positive distances.
     */
    fun measureText(text: String): V8Object {
        val width = paint.measureText(text) / iCanvas.pixelRatioX
        val v8 = v8
        return V8Object(v8).apply {
            add("width", width.toDouble())
            add("fontBoundingBoxAscent", Math.abs(paint.fontMetrics.top).toDouble() / iCanvas.pixelRatioX)
            add("fontBoundingBoxDescent", Math.abs(paint.fontMetrics.bottom).toDouble() / iCanvas.pixelRatioX)
            add("actualBoundingBoxAscent", Math.abs(paint.fontMetrics.ascent).toDouble() / iCanvas.pixelRatioX)
            add("actualBoundingBoxDescent", Math.abs(paint.fontMetrics.descent).toDouble() / iCanvas.pixelRatioX)
        }
    }
}
