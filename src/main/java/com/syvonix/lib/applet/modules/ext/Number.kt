/*
 * Number helpers for dp and pixel conversion built on the Context extensions, plus null defaults,
 * a floor for Long and a NaN fallback. The Int conversions truncate through Context.dip, while the
 * F variants delegate to dp2pixelsF.
 */
package com.syvonix.lib.applet.modules.ext

import android.content.Context

fun Number.pixels2dp(context: Context): Float = toFloat() / context.getDensity()

fun Number.dp2pixels(context: Context): Int = context.dip(toFloat())

fun Number.dp2pixelsF(context: Context): Float = context.dp2pixelsF(this)

inline infix fun <reified T: Number> T?.startsWithNumber(number: T): Boolean {
    // Compares the decimal text of the two numbers, so 123 startsWithNumber 12 is true. A null
    // receiver renders as "null".
    return this.toString().startsWith(number.toString())
}

fun <T: Number> T?.orDefault(number: T): T {
    return this ?: number
}

internal inline fun <reified T: Number> T?.orZero(): T {
    // The zero is chosen by the reified type's boxed class. Long, Float and Double get a zero of
    // their own type, and every other type gets the Int 0.
    val zero: Number = when (T::class.javaObjectType) {
        Long::class.javaObjectType -> 0L
        Float::class.javaObjectType -> 0f
        Double::class.javaObjectType -> 0.0
        else -> 0
    }
    return this.orDefault(zero as T)
}

/**
 * A null value counts as less than any value.
 */
inline fun Int?.isLessThan(value: Int) = this == null || this < value

inline fun Long?.coerceAtLeast(other: Long = 0L): Long {
    // A null value, or any value below other, becomes other. The floor defaults to 0.
    return if (this == null || this < other) other else this
}

internal fun Double.nanOr(otherwise: Number): Double {
    // Only NaN is replaced, while infinities pass through unchanged. For example, 0.0/0.0 with
    // otherwise 1 gives 1.0.
    return if (isNaN()) otherwise.toDouble() else this
}

fun Number.pixelsToDp(context: Context): Float = pixels2dp(context)

@JvmName("nanOrOtherwise")
internal fun nanOr(value: Double, otherwise: Number): Double = value.nanOr(otherwise)

/** dp in whole device pixels. */
fun dpToPixels(dp: Number, context: Context): Int = context.dip(dp.toFloat())

/** dp in whole device pixels, as layout sizes and margins take them. */
@JvmName("dpToPixelsOf")
fun Number.dpToPixels(context: Context): Int = context.dip(toFloat())

/** dp in device pixels, not rounded. */
fun Number.dpToPixelsF(context: Context): Float = context.dp2pixelsF(this)

