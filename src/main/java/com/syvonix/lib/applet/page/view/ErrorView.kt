package com.syvonix.lib.applet.page.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/** What a page shows in place of its content when it cannot be loaded: why, and a way back. */
class ErrorView(context: Context) : LinearLayout(context) {

    private val titleView = TextView(context).apply {
        setTextColor(Color.parseColor("#222222"))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        gravity = Gravity.CENTER
    }

    private val backView = TextView(context).apply {
        text = "\u2039"
        setTextColor(Color.parseColor("#222222"))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
        setOnClickListener { (context as? Activity)?.onBackPressed() }
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        setBackgroundColor(Color.WHITE)
        isClickable = true
        addView(backView)
        addView(titleView)
        visibility = View.GONE
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setBackButtonHidden(hidden: Boolean) {
        backView.visibility = if (hidden) View.GONE else View.VISIBLE
    }

    fun show() {
        visibility = View.VISIBLE
        bringToFront()
    }
}
