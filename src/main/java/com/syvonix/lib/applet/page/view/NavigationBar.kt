package com.syvonix.lib.applet.page.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/** The bar at the top of the runtime's screens: a back button that closes the screen, and its title. */
class NavigationBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val titleView = TextView(context).apply {
        setTextColor(Color.BLACK)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        gravity = Gravity.CENTER
    }

    private val backView = TextView(context).apply {
        text = "\u2039"
        setTextColor(Color.BLACK)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
        gravity = Gravity.CENTER
        setOnClickListener { (this@NavigationBar.context as? Activity)?.onBackPressed() }
    }

    init {
        val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, resources.displayMetrics).toInt()
        minimumHeight = height
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.CENTER))
        addView(backView, LayoutParams(height, height, Gravity.START or Gravity.CENTER_VERTICAL))
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun getTitle(): CharSequence = titleView.text
}
