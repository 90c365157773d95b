/*
 * Represents a 2D vector whose length and unit vector are recomputed on every set. It adds helpers
 * for component signs, the dot product and the unsigned angle between two vectors. The geometry
 * code uses it for direction vectors between points and for corner and arc angles.
 */
package com.syvonix.lib.applet.geometry

import android.graphics.PointF
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.pow
import kotlin.math.sqrt

class VectorLine {

    constructor() : this(0f, 0f)

    constructor(x: Float, y: Float) {
        set(x, y)
    }

    var x: Float = 0f
        private set
    var y: Float = 0f
        private set

    val unitVector = PointF()
    var length: Float = 0f
        private set

    /**
     * X轴的符号
     * 0: X为0
     * -1: X为负数
     * 1：X为正数
     */
    val xSign: Int
        get() = if (x == 0f) 0 else (x / abs(x)).toInt()

    /**
     * Y轴的符号
     * 0: Y为0
     * -1: Y为负数
     * 1：Y为正数
     */
    val ySign: Int
        get() = if (y == 0f) 0 else (y / abs(y)).toInt()

    override fun toString(): String {
        return "VectorLineF(x=$x, y=$y)"
    }

    private fun computeLength(): Float {
        return sqrt(
            x.toDouble().pow(2.0).toFloat() + y.toDouble().pow(2.0).toFloat()
        )
    }

    fun set(x: Float, y: Float) {
        this.x = x
        this.y = y

        length = computeLength()

        // A zero vector divides 0 by 0, so its unit vector holds NaN.
        unitVector.set(x / length, y / length)
    }

    fun setFromPoints(
        from: PointF,
        to: PointF
    ) {
        set(to.x - from.x, to.y - from.y)
    }

    fun dot(line: VectorLine): Float {
        return this.x * line.x + this.y * line.y
    }

    fun angleTo(line: VectorLine): Float {
        val dot = this.dot(line)
        val width = this.computeLength()
        val height = line.computeLength()
        // Clamping keeps rounding error from pushing the cosine outside the domain of acos. The
        // result is in unsigned radians in [0, π] and gives no turn direction.
        return acos((dot / (width * height)).coerceIn(-1f, 1f))
    }

    fun angleToDegrees(line: VectorLine): Float {
        val radius = angleTo(line)
        return Math.toDegrees(radius.toDouble()).toFloat()
    }

}
