/*
 * A mutable 2D vector that keeps its normalized direction in step with its components and hands
 * out a lazily built unit vector, so ArcCalculator can reuse instances across calculations.
 */
package com.syvonix.lib.applet.canvas.core.path

import android.graphics.PointF
import kotlin.math.acos
import kotlin.math.pow
import kotlin.math.sqrt

class Vector2D(x: Float, y: Float) {

    constructor() : this(0f, 0f)

    var x = x
        private set
    var y = y
        private set
    // 单位方向
    private val direction = PointF()
    /**
     * Cleared on every change, so unit returns a fresh copy of the current direction; a zero
     * vector's unit is (0, 0).
     */
    private var _unit: Vector2D? = null
    val unit: Vector2D
        get() = _unit ?: Vector2D(direction.x, direction.y).also { _unit = it }

    init {
        updatePoint()
    }

    private fun updatePoint() {
        if (isZero()) {
            direction.set(0f, 0f)
        } else {
            direction.set(x / length(), y / length())
        }
        _unit = null
    }

    fun isZero(): Boolean = x == 0f && y == 0f

    fun length() = sqrt(x.pow(2) + y.pow(2))

    fun dot(vector: Vector2D) = x * vector.x + y * vector.y

    fun cross(vector: Vector2D) = floatArrayOf(0f, 0f, x * vector.y - vector.x * y)

    /**
     * coerceIn stops rounding from pushing the cosine past ±1, which would make acos return NaN.
     */
    fun angleRadians(vector: Vector2D) = acos((dot(vector) / (length() * vector.length())).coerceIn(-1f, 1f)).toFloat()

    fun angleDegrees(vector: Vector2D) = Math.toDegrees(angleRadians(vector).toDouble()).toFloat()

    fun set(newX: Float, newY: Float) {
        if (x == newX && y == newY) return
        x = newX
        y = newY
        updatePoint()
    }

    fun setFromTo(from: PointF, to: PointF) {
        set(to.x - from.x, to.y - from.y)
    }

    fun addInto(vector: Vector2D, result: Vector2D) {
        // Adds unit directions rather than raw components: (3, 0) and (0, 5) give (1, 1).
        result.set(direction.x + vector.direction.x, direction.y + vector.direction.y)
    }

    override fun toString(): String = "VectorF2D(x=$x, y=$y)"

}
