package com.syvonix.lib.applet.page.view.refreshlayout

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** The header the pull-down refresh shows above the page: the spinner and a line of text. */
class TextRefreshHeader(context: Context) : LinearLayout(context) {

    val chrysanthemumView = ChrysanthemumView(context)

    val textView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val spinner = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics).toInt()
        addView(chrysanthemumView, LayoutParams(spinner, spinner))
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }
}
