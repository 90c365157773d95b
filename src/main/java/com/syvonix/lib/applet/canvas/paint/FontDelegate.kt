/*
 * Parses a CSS-style font shorthand string into its parts and turns them into an Android typeface
 * and text size. parse classifies each space-separated token by pattern and falls back to the
 * shared default of 10px sans-serif when no size or family is found. toFont then calls
 * createTypeface and getTextSize with a Context to build a CanvasPaint.Font. Instances are
 * immutable and compare by all seven fields.
 */
package com.syvonix.lib.applet.canvas.paint

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.TypedValue
import com.syvonix.lib.applet.modules.ext.isDigitsOnly
import com.syvonix.lib.applet.modules.log.FLog

internal class FontDelegate(
        private val style: String?,
        private val variant: String?,
        private val weight: String?,
        private val stretch: String?,
        private val size: String,
        private val lineHeight: String?,
        private val family: String
) {
    companion object {
        private val DEFAULT = FontDelegate("normal", "normal", "normal", null, "10px", null, "sans-serif")

        private val styleRegex = "normal|italic|oblique".toRegex()

        private val variantRegex = "normal|small-caps".toRegex()

        private val weightRegex = "normal|bold|100|200|300|400|500|600|700|800|900".toRegex()

        private val stretchRegex = "normal|ultra-condensed|extra-condensed|condensed|semi-condensed|semi-expanded|expanded|extra-expanded|ultra-expanded".toRegex()

        private val sizeRegex = "\\d+(\\.\\d+)?(px|em|rem|%)".toRegex()

        private val sizeOrNormalRegex = "\\d+(\\.\\d+)?(px|em|rem|%)|normal".toRegex()

        private val anyRegex = ".+".toRegex()

        fun getDefault(): FontDelegate = DEFAULT

        /**
         * Each token is tested against the patterns in a fixed order and goes to the first that
         * matches, so a bare normal is always taken as style, and a later token of the same kind
         * overwrites an earlier one. Empty tokens from repeated spaces match none of the patterns
         * and are skipped. Example: "italic bold 16px serif" gives style italic, weight bold, size
         * 16px and family serif, while "16px" alone has no family and returns the default.
         */
        fun parse(font: String): FontDelegate {
            var style: String? = null
            var variant: String? = null
            var weight: String? = null
            var stretch: String? = null
            var size: String? = null
            var lineHeight: String? = null
            var family: String? = null
            font.split(" ").forEach {
                if (it.matches(styleRegex)) {
                    style = it
                } else if (it.matches(variantRegex)) {
                    variant = it
                } else if (it.matches(weightRegex)) {
                    weight = it
                } else if (it.matches(stretchRegex)) {
                    stretch = it
                } else if (it.matches(sizeRegex)) {
                    size = it
                } else if (it.matches(sizeOrNormalRegex)) {
                    lineHeight = it
                } else if (it.matches(anyRegex)) {
                    // Any token not matched above becomes the family, so when there are several
                    // such tokens only the last one remains.
                    family = it
                }
            }
            return if (size != null && family != null) {
                FontDelegate(style, variant, weight, stretch, size!!, lineHeight, family!!)
            } else getDefault()
        }
    }

    /**
     * The numeric part is the first run of digits with an optional fraction, and the unit is
     * whatever remains after removing it. Only an exact px remainder keeps the number as raw
     * pixels. Every other unit is scaled as sp by the display metrics, so "12.5px" gives 12.5
     * while "2em" gives 2 sp.
     */
    fun getTextSize(context: Context): Float {
        return try {
            val size = Regex("\\d+(\\.\\d+)?").find(size)?.value ?: "10"
            val unit = if (this.size.replace(size, "") == "px") TypedValue.COMPLEX_UNIT_PX else TypedValue.COMPLEX_UNIT_SP
            TypedValue.applyDimension(unit, size.toFloat(), context.resources.displayMetrics)
        } catch (error: NumberFormatException) {
            FLog.d("FontDelegate", "getTextSize(0) size=$size")
            0f
        }
    }

    fun toFont(context: Context): CanvasPaint.Font = CanvasPaint.Font(
            typeface = createTypeface(context),
            textSize = getTextSize(context)
    )

    fun createTypeface(context: Context): Typeface {
        // Font files are loaded by name from the fonts folder of the app assets, and style and
        // weight are ignored for them.
        return if (family.endsWith(".ttf") || family.endsWith(".otf")) {
            Typeface.createFromAsset(context.assets, "fonts/$family")
        } else {
            // Style and weight pick the Typeface style constant. Bold maps to BOLD or BOLD_ITALIC,
            // while a normal or missing weight maps to NORMAL or ITALIC. A style not listed here,
            // such as oblique, matches no branch and gets Typeface.DEFAULT whatever the family.
            when {
                // Numeric weights need the weight-taking Typeface.create overload from API 28.
                // Older devices keep only the italic or normal style and drop the weight, so
                // italic 700 becomes plain italic.
                style == "italic" && weight != null && weight.isDigitsOnly() -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        Typeface.create(Typeface.create(family, Typeface.NORMAL), weight.toInt(), true)
                    } else Typeface.create(family, Typeface.ITALIC)
                }
                style == "italic" && weight == "bold" -> {
                    Typeface.create(family, Typeface.BOLD_ITALIC)
                }
                style == "italic" && weight == "normal" -> {
                    Typeface.create(family, Typeface.ITALIC)
                }
                style == "italic" && weight == null -> {
                    Typeface.create(family, Typeface.ITALIC)
                }
                style == "normal" && weight != null && weight.isDigitsOnly() -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        Typeface.create(Typeface.create(family, Typeface.NORMAL), weight.toInt(), false)
                    } else Typeface.create(family, Typeface.NORMAL)
                }
                style == "normal" && weight == "bold" -> {
                    Typeface.create(family, Typeface.BOLD)
                }
                style == "normal" && weight == "normal" -> {
                    Typeface.create(family, Typeface.NORMAL)
                }
                style == "normal" && weight == null -> {
                    Typeface.create(family, Typeface.NORMAL)
                }
                style == null && weight != null && weight.isDigitsOnly() -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        Typeface.create(Typeface.create(family, Typeface.NORMAL), weight.toInt(), false)
                    } else Typeface.create(family, Typeface.NORMAL)
                }
                style == null && weight == "bold" -> {
                    Typeface.create(family, Typeface.BOLD)
                }
                style == null && weight == "normal" -> {
                    Typeface.create(family, Typeface.NORMAL)
                }
                style == null && weight == null -> {
                    Typeface.create(family, Typeface.NORMAL)
                }
                else -> Typeface.DEFAULT
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is FontDelegate) return false

        if (style != other.style) return false
        if (variant != other.variant) return false
        if (weight != other.weight) return false
        if (stretch != other.stretch) return false
        if (size != other.size) return false
        if (lineHeight != other.lineHeight) return false
        if (family != other.family) return false

        return true
    }

    /**
     * Null fields count as 0 here, which matches equals treating two nulls as equal.
     */
    override fun hashCode(): Int {
        var result = style?.hashCode() ?: 0
        result = 31 * result + (variant?.hashCode() ?: 0)
        result = 31 * result + (weight?.hashCode() ?: 0)
        result = 31 * result + (stretch?.hashCode() ?: 0)
        result = 31 * result + size.hashCode()
        result = 31 * result + (lineHeight?.hashCode() ?: 0)
        result = 31 * result + family.hashCode()
        return result
    }

    override fun toString(): String {
        return "FontDelegate(style=$style, variant=$variant, weight=$weight, stretch=$stretch, size=$size, lineHeight=$lineHeight, family=$family)"
    }

}
