/*
 * Renders a cover's label in a TextView, copying content, wrapping, ellipsis, size, letter
 * spacing, alignment, color and weight onto it on each update. Line height is capped so that every
 * wrapped line fits the cover's height. getMaxLineHeight divides the available pixel height by the
 * line count, and applyLineSpacing turns the capped height into extra spacing beyond the font
 * height.
 */
package com.syvonix.lib.applet.cover

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.syvonix.lib.applet.modules.ext.dpToPixels
import com.syvonix.lib.applet.modules.ext.getTextLineCount
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.ext.orZero
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.components.coverview.model.CoverParams
import com.syvonix.lib.applet.utils.ColorUtil

internal class TextCoverAdapter(
    context: Context, iCover: ICover<TextCoverAdapter>, coverView: FrameLayout
) : Cover(context, iCover, coverView) {

    companion object {
        private const val TAG = "CoverViewAdapter"
    }

    /**
     * Starts as single-line; onUpdate sets maxLines again from whiteSpace on every update.
     */
    private val textView by lazy { TextView(context).apply { maxLines = 1 } }

    private fun getMaxLineHeight(): Int? {
        // Returns null, meaning no cap, when there is no position, the container has zero size, no
        // lines can be measured or the space left is negative.
        val position = iCover.coverParams.position ?: return null
        val containerWidth = position.width.orZero().dpToPixels(context)
        val containerHeight = position.height.orZero().dpToPixels(context)
        if (containerWidth < 1 || containerHeight < 1) {
            return null
        }
        val paddingTop = textView.paddingTop
        val paddingBottom = textView.paddingBottom
        // The line count is measured at the container width in pixels, so it depends on the text,
        // size and wrapping already applied to textView.
        val lineCount = textView.getTextLineCount(containerWidth)
        FLog.d(
            TAG, "getMaxLineHeight lineCount: $lineCount"
        )
        if (lineCount < 1) {
            return null
        }
        // Integer division: a container 100 pixels high with 4 pixels of top and bottom padding
        // and 3 lines gives (100 - 4 - 4) / 3 = 30 pixels per line.
        val value = (containerHeight - paddingTop - paddingBottom) / lineCount
        if (value < 0) {
            return null
        }
        return value
    }

    override fun onAttach(contentView: FrameLayout) {
        contentView.addView(textView, -1, -1)
    }

    override fun onUpdate(coverParams: CoverParams) {
        textView.includeFontPadding = false
        // With no label the update stops here and the previous text and styling remain.
        val label = iCover.coverParams.label ?: return
        textView.text = label.content.orEmpty()
        if (label.whiteSpace == "nowrap") {
            textView.isSingleLine = true
            textView.maxLines = 1
        } else {
            textView.isSingleLine = false
            textView.maxLines = Int.MAX_VALUE
        }
        if ("ellipsis" == label.lineBreak) {
            textView.ellipsize = TextUtils.TruncateAt.END
        } else {
            textView.ellipsize = null
        }
        // setTextSize takes scaled pixels, but reading textSize back gives pixels, so the check
        // and division below use the pixel value.
        textView.textSize = label.fontSize.orZero().toFloat()
        if (textView.textSize > 0) {
            // TextView letter spacing is in ems, so the label value is divided by the text size in
            // pixels: 2 at a 20-pixel size gives 0.1. A zero size skips this, which avoids
            // dividing by zero.
            textView.letterSpacing = label.letterSpacing.orZero().toFloat() / textView.textSize
        }
        // Null or unknown alignment falls back to START. The same gravity is set on the text and
        // on its layout params inside the content view.
        val textAlign = parseTextAlign(label.textAlign)
        textView.gravity = textAlign
        (textView.layoutParams as FrameLayout.LayoutParams).gravity = textAlign
        textView.setTextColor(ColorUtil.parseColor(label.color))
        textView.typeface =
            if (label.fontWeight == "bold") Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        // Must run after text, size and wrapping are set, because getMaxLineHeight measures the
        // line count from the current state.
        applyLineSpacing(label.lineHeight)
    }

    private fun parseTextAlign(textAlign: String?) = when (textAlign) {
        "left" -> Gravity.START
        "center" -> Gravity.CENTER
        "right" -> Gravity.END
        else -> Gravity.START
    }

    @Suppress("NestedBlockDepth")
    private fun applyLineSpacing(lineHeight: Double?) {
        // From API 28, fallback line spacing is turned off so that glyphs from fallback fonts do
        // not raise a line above the computed spacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            textView.setFallbackLineSpacing(false)
        }
        val spacingExtra = textView.lineSpacingExtra
        val lineSpacingMultiplier = textView.lineSpacingMultiplier
        val fontMetrics = textView.paint.getFontMetricsInt(null)
        val newLineHeight = lineHeight?.dpToPixels(context).orZero()
        val maxLineHeight = getMaxLineHeight()
        // Without a cap the requested height becomes its own limit, so the clamp below leaves it
        // unchanged.
        val newLineHeightLimit = maxLineHeight.orDefault(newLineHeight)
        val finalNewLineHeight = if (newLineHeight > newLineHeightLimit) {
            newLineHeightLimit
        } else {
            newLineHeight
        }
        FLog.d(
            TAG,
            "newlineHeight: $finalNewLineHeight, maxLineHeight: $newLineHeightLimit spacingExtra: $spacingExtra, lineSpacingMultiplier: $lineSpacingMultiplier, fontHeight: $fontMetrics"
        )
        // The extra spacing is whatever remains above the font height times the multiplier: a
        // 30-pixel target, a 24-pixel font height and a multiplier of 1 add 6 pixels. When nothing
        // remains, no call is made and spacing from an earlier update stays.
        val value = finalNewLineHeight - fontMetrics * lineSpacingMultiplier
        if (value > 0) {
            FLog.d(
                TAG,
                "setLineSpacing add: $value, lineSpacingMultiplier: $lineSpacingMultiplier"
            )
            textView.setLineSpacing(value, lineSpacingMultiplier)
        }
    }
}
