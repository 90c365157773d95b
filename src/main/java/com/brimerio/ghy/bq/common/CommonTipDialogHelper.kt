/*
 * Shows a CommonTipDialogPop for a config and turns a message plus keyword highlights into colored
 * text. The popup calls buildMessageCharSequence when it fills its message view.
 */
package com.brimerio.ghy.bq.common

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.brimerio.ghy.bq.utils.defaultShow

object CommonTipDialogHelper {

    const val DEFAULT_TEXT_COLOR = "#191919"

    /**
     * Passes the config's back-press and outside-touch flags through to defaultShow.
     */
    fun show(context: Context, config: CommonTipDialogConfig) {
        CommonTipDialogPop(context, config).defaultShow(
            context,
            true,
            dismissOnBackPressed = config.dismissOnBackPressed,
            dismissOnTouchOutside = config.dismissOnTouchOutside
        )
    }

    fun defaultTextColor(): Int = Color.parseColor(DEFAULT_TEXT_COLOR)

    // Colors keywords left to right, always taking the earliest match from the current position.
    fun buildMessageCharSequence(
        message: String,
        highlights: List<CommonTipDialogMessageHighlight>?
    ): CharSequence {
        // Null or empty highlights return the plain String unchanged.
        if (highlights.isNullOrEmpty()) return message

        val spannable = SpannableString(message)
        var searchStart = 0
        while (searchStart < message.length) {
            // message.length marks that nothing has matched yet. indexOf returns -1 when a keyword
            // is not found, and the range check below rules that out.
            var bestIndex = message.length
            var bestHighlight: CommonTipDialogMessageHighlight? = null
            highlights.forEach { hl ->
                if (hl.keyword.isEmpty()) return@forEach
                val idx = message.indexOf(hl.keyword, searchStart)
                // The strict less-than keeps the earlier list entry when two keywords start at the
                // same index. Example: "abcab" with "ab" and "b" colors 0..2 and then 3..5, and
                // the "b" at 1 is never colored.
                if (idx in 0..<bestIndex) {
                    bestIndex = idx
                    bestHighlight = hl
                }
            }
            val hl = bestHighlight ?: break
            val end = bestIndex + hl.keyword.length
            spannable.setSpan(ForegroundColorSpan(hl.color), bestIndex, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Resuming after the match keeps spans from overlapping.
            searchStart = end
        }
        return spannable
    }
}
