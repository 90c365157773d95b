package com.syvonix.lib.applet.canvas.style

import android.content.Context
import com.syvonix.lib.applet.modules.ext.dpToPixels

/** A CSS width and height ("300px", "300" or empty), and their size in device pixels. */
interface SizeStyle {

    var width: String

    var height: String

    /** 0 while the width is empty or not a number. */
    fun getWidthPx(context: Context): Int = cssToPixels(width, context)

    fun getHeightPx(context: Context): Int = cssToPixels(height, context)
}

private fun cssToPixels(value: String, context: Context): Int =
    value.trim().removeSuffix("px").trim().toFloatOrNull()?.let { dpToPixels(it, context) } ?: 0
