/*
 * Holds the measured width of a piece of text and its four vertical extents, with value equality
 * over all five.
 */
package com.syvonix.lib.applet.canvas.paint

import android.graphics.Paint

class TextMetrics(
        val width: Float,
        private val fontBoundingBoxAscent: Float,
        private val fontBoundingBoxDescent: Float,
        private val actualBoundingBoxAscent: Float,
        private val actualBoundingBoxDescent: Float

) {
    /**
     * Android reports top and ascent as negative distances above the baseline, so abs makes all
     * four extents positive. The font bounding box takes top and bottom, and the actual box takes
     * ascent and descent. For example, ascent -11.1 and descent 2.9 give actualBoundingBoxAscent
     * 11.1 and actualBoundingBoxDescent 2.9.
     */
    constructor(width: Float, paint: Paint) : this(
            width,
            Math.abs(paint.fontMetrics.top),
            Math.abs(paint.fontMetrics.bottom),
            Math.abs(paint.fontMetrics.ascent),
            Math.abs(paint.fontMetrics.descent)
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TextMetrics) return false

        // Floats compare with compareTo, so NaN equals NaN and 0f differs from -0f, consistent
        // with the Float.hashCode used below.
        if (width.compareTo(other.width) != 0) return false
        if (fontBoundingBoxAscent.compareTo(other.fontBoundingBoxAscent) != 0) return false
        if (fontBoundingBoxDescent.compareTo(other.fontBoundingBoxDescent) != 0) return false
        if (actualBoundingBoxAscent.compareTo(other.actualBoundingBoxAscent) != 0) return false
        if (actualBoundingBoxDescent.compareTo(other.actualBoundingBoxDescent) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + fontBoundingBoxAscent.hashCode()
        result = 31 * result + fontBoundingBoxDescent.hashCode()
        result = 31 * result + actualBoundingBoxAscent.hashCode()
        result = 31 * result + actualBoundingBoxDescent.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextMetrics(width=$width, fontBoundingBoxAscent=$fontBoundingBoxAscent, fontBoundingBoxDescent=$fontBoundingBoxDescent, actualBoundingBoxAscent=$actualBoundingBoxAscent, actualBoundingBoxDescent=$actualBoundingBoxDescent)"
    }
}
