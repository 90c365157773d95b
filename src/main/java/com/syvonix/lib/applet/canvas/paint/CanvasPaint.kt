/*
 * Declares the paint state a canvas implementation exposes, from fill and stroke styles through
 * line, shadow, text and alpha settings, and the two value classes LineDash and Font that those
 * properties hold. Both value classes are immutable and compare by content, so two separately
 * built instances with the same values are equal.
 */
package com.syvonix.lib.applet.canvas.paint

import android.graphics.Typeface

/**
 * @description Paint Delegate
 */
interface CanvasPaint {

    var fillStyle: PaintStyle

    var strokeStyle: PaintStyle

    var lineCap: String

    var lineDash: LineDash?

    var lineWidth: Float

    var lineJoin: String

    var miterLimit: Float

    var shadowBlur: Float

    var shadowOffsetX: Float

    var shadowOffsetY: Float

    var font: Font

    var textAlign: String

    var textBaseline: String

    var fontKerning: String

    var alpha: Int

    var globalAlpha: Float

    class LineDash(
            val intervals: FloatArray,
            val phase: Float
    ) {
        /**
         * Arrays compare by identity with ==, so intervals are checked with contentEquals, and
         * contentHashCode in hashCode matches that.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as LineDash

            if (!intervals.contentEquals(other.intervals)) return false
            if (phase != other.phase) return false

            return true
        }

        override fun hashCode(): Int {
            var result = intervals.contentHashCode()
            result = 31 * result + phase.hashCode()
            return result
        }

        override fun toString(): String {
            return "LineDash(intervals=${intervals.contentToString()}, phase=$phase)"
        }

    }

    class Font(
            val typeface: Typeface,
            val textSize: Float
    ) {

        /**
         * Returns a new Font that shares the typeface rather than changing this one.
         */
        fun withTextSize(textSize: Float): Font {
            return Font(typeface, textSize)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is Font) return false

            if (typeface != other.typeface) return false
            // compareTo treats NaN as equal to itself and 0f as different from -0f, which agrees
            // with the Float.hashCode used below.
            if (textSize.compareTo(other.textSize) != 0) return false

            return true
        }

        override fun hashCode(): Int {
            var result = typeface.hashCode()
            result = 31 * result + textSize.hashCode()
            return result
        }

        override fun toString(): String {
            return "Font(typeface=$typeface, textSize=$textSize)"
        }


    }

}
