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
}
