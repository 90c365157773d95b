package com.syvonix.lib.applet.utils

import android.graphics.Color
import androidx.annotation.ColorInt

object ColorUtil {

    /** Whether a colour is light enough that dark text reads on it (its luminance above half). */
    @JvmStatic
    fun isLightColor(@ColorInt color: Int): Boolean {
        val luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)
        return luminance / 255 > 0.5
    }

    /**
     * An applet's colour ("#RGB", "#RRGGBB" or "#AARRGGBB", or a colour name) as a colour int;
     * black when it is missing or not a colour.
     */
    @JvmStatic
    @ColorInt
    fun parseColor(color: String?): Int {
        val text = color?.trim().orEmpty()
        if (text.isEmpty()) return Color.BLACK
        val expanded = if (text.length == 4 && text.startsWith("#")) {
            "#" + text.substring(1).map { "$it$it" }.joinToString("")
        } else {
            text
        }
        return try {
            Color.parseColor(expanded)
        } catch (e: IllegalArgumentException) {
            Color.BLACK
        }
    }
}
