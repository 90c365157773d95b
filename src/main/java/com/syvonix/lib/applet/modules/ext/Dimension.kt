/*
 * Converts between raw pixels and density-independent or scale-independent pixels using a
 * Context's display metrics. The View overloads delegate to the view's context.
 */
package com.syvonix.lib.applet.modules.ext

import android.content.Context
import android.view.View

fun Context.px2dip(pxValue: Int): Float {
    val scale = resources.displayMetrics.density
    // The pixel value is divided by density. For example, 300 px at density 3.0 gives 100.0.
    return pxValue / scale
}

fun Context.px2sp(pxValue: Int): Float {
    // scaledDensity also reflects the user's font size setting, so the result can differ from
    // px2dip.
    val fontScale = resources.displayMetrics.scaledDensity
    return pxValue / fontScale
}

fun Context.dip(value: Float):Int {
    val scale = resources.displayMetrics.density
    // toInt truncates toward zero. For example, 3.3 dp at density 2.0 gives 6.6, which becomes 6.
    return (value * scale).toInt()
}

/** dp in device pixels, for callers that hand the context in. */
@JvmName("dipOf")
fun dip(context: Context, value: Float): Int = context.dip(value)

fun Context.dip(value: Int):Int {
    val scale = resources.displayMetrics.density
    // The Int overload is multiplied as a Float and truncated the same way as the Float overload.
    return (value * scale).toInt()
}

fun View.dip(value: Int):Int {
    return context.dip(value)
}

fun View.dip(value: Float):Int {
    return context.dip(value)
}

fun View.px2sp(pxValue: Int): Float {
    return context.px2sp(pxValue)
}
