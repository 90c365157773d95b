package com.syvonix.lib.applet.canvas.context

import org.json.JSONArray

/** What the 2D context's actions are parsed into: the result of a parse and each action's arguments. */
class CanvasPathParser {

    /** A parsed value, or none when the data holds nothing to run (the action is then skipped). */
    class ParseResult<T> private constructor(private val value: T?, val isEmpty: Boolean) {

        fun get(): T = if (isEmpty) throw NoSuchElementException("empty parse result") else value as T

        class Factory<T> {
            fun create(value: T): ParseResult<T> = of(value)
        }

        companion object {
            val transformFactory = Factory<FloatArray>()

            fun <T> of(value: T): ParseResult<T> = ParseResult(value, false)

            fun <T> empty(): ParseResult<T> = ParseResult(null, true)
        }
    }

    class PointParams(var x: Float, var y: Float)

    class Vector(val x: Float, val y: Float) {
        fun scaledBy(factor: Float) = Vector(x * factor, y * factor)
    }

    class TransformData(val scale: Vector, val skew: Vector, val rotation: Float, val translation: Vector)

    class ArcData(
        val x: Float,
        val y: Float,
        val radius: Float,
        val startAngle: Float,
        val endAngle: Float,
        val anticlockwise: Boolean
    )

    class BezierData(val cp1x: Float, val cp1y: Float, val cp2x: Float, val cp2y: Float, val x: Float, val y: Float)

    class QuadraticData(val x1: Float, val y1: Float, val x2: Float, val y2: Float, val radius: Float)

    class RectData(val x: Float, val y: Float, val width: Float, val height: Float)
}

typealias ParseResult<T> = CanvasPathParser.ParseResult<T>

typealias PointParams = CanvasPathParser.PointParams

class TextParams(val text: String, val x: Float, val y: Float)

class DrawImageParams(
    val image: com.syvonix.lib.applet.canvas.image.ImageSource?,
    val sx: Int, val sy: Int, val sw: Int, val sh: Int,
    val dx: Int, val dy: Int, val dw: Int, val dh: Int
)

class ImageDataParams internal constructor(
    internal val bitmap: com.syvonix.lib.applet.canvas.image.BitmapImage,
    val x: Float, val y: Float,
    val dirtyX: Int, val dirtyY: Int, val dirtyWidth: Int, val dirtyHeight: Int
)

/** Parses an action's data and runs the action on a context. */
interface ActionParser<T> {
    fun parse(data: JSONArray): ParseResult<T>

    fun execute(context2D: CanvasContext, params: T)
}

/** Makes the parser of one action. */
interface ActionFactory {
    fun create(): ActionParser<*>
}
