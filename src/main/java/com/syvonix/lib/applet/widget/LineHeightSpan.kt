package com.syvonix.lib.applet.widget

import android.graphics.Paint
import android.text.style.LineHeightSpan as PlatformLineHeightSpan

/** Gives each line of the spanned text [height] pixels, the extra or missing room split above and below. */
class LineHeightSpan(private val height: Int) : PlatformLineHeightSpan {

    override fun chooseHeight(text: CharSequence?, start: Int, end: Int, spanstartv: Int, lineHeight: Int, fm: Paint.FontMetricsInt) {
        val current = fm.descent - fm.ascent
        if (current <= 0 || height <= 0) return
        val extra = height - current
        fm.ascent -= extra / 2
        fm.descent += extra - extra / 2
        fm.top = fm.ascent
        fm.bottom = fm.descent
    }
}
