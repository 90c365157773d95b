/*
 * Represents a 2D vector by its x and y components and caches its length and unit direction. Every
 * constructor and every set overload ends in set(x, y), which recomputes the cache. plus, times,
 * div and reverseVectorLineF return new vectors and leave this one unchanged. Angles come from the
 * dot product divided by the product of both lengths.
 */
package com.syvonix.lib.applet.page.components.canvas.vector

import android.graphics.PointF
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.pow

/**
 * 向量
 */
class VectorLineF(x: Float, y: Float) {

    constructor() : this(0f, 0f)

    constructor(from: PointF, to: PointF) : this(to.x - from.x, to.y - from.y)

    private var xReal = 0f
    private var yReal = 0f
    private var moduleReal = 0f
    /**
     * set updates this object in place, so a held reference follows later changes.
     */
    val unit:PointF = PointF()

    val x:Float get() = xReal
    val y:Float get() = yReal
    val module:Float get() = moduleReal

    init {
        set(x, y)
    }

    /**
     * 模
     */
    private fun module(): Float {
        return Math.sqrt(
            x.toDouble().pow(2) + y.toDouble().pow(2)
        ).toFloat()
    }

    /**
     * 和向量
     * [other] 其他向量
     */
    operator fun plus(other: VectorLineF): VectorLineF {
        return VectorLineF(x + other.x, y + other.y)
    }

    /**
     * 数乘
     * [number] 数
     */
    operator fun times(number: Number): VectorLineF {
        return VectorLineF(x * number.toFloat(), y * number.toFloat())
    }

    /**
     * 除法
     * [number] 数
     */
    operator fun div(number: Number): VectorLineF {
        return VectorLineF(x / number.toFloat(), y / number.toFloat())
    }

    /**
     * x、y 的符号：-1、0 或 1
     */
    fun symbolOfX()=   if(x==0f) 0 else (x/abs(x)).toInt()
    fun symbolOfY()=   if(y==0f) 0 else (y/abs(y)).toInt()

    /**
     * 逆向量
     */
    fun reverseVectorLineF(): VectorLineF {
        return VectorLineF(-x, -y)
    }

    /**
     * 内积
     */
    fun innerProduct(line: VectorLineF): Float {
        return x * line.x + y * line.y
    }

    /**
     * 与另一个向量的夹角
     * [line] 其他向量
     */
    fun radianWith(line: VectorLineF): Float {
        // coerceIn keeps rounding from pushing the cosine past ±1, where acos would return NaN.
        // For example, (3,4) with (6,8) gives 50 / (5 * 10) = 1, an angle of 0.
        return acos((innerProduct(line) / (module() * line.module())).toDouble().coerceIn(-1.0, 1.0))
            .toFloat()
    }

    /**
     * 与另一个向量的夹角 角度
     * [line] 其他向量
     */
    fun degreesWith(line: VectorLineF): Float {
        return Math.toDegrees(radianWith(line).toDouble()).toFloat()
    }

    fun set(x: Float, y: Float) {
        this.xReal = x
        this.yReal = y
        this.moduleReal = module()
        // For a zero vector moduleReal is 0, so both unit components become NaN (0f / 0f).
        unit.set(x / moduleReal, y / moduleReal)
    }

    fun set(from: PointF, to: PointF) {
        set(to.x - from.x, to.y - from.y)
    }

    fun set(vector:VectorLineF){
        set(vector.x,vector.y)
    }

    override fun toString(): String {
        return "VectorLineF(x=$x, y=$y)"
    }


}
