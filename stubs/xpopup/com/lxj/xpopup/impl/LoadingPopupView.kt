// Stand-in for XPopup (com.lxj:xpopup, served only by JitPack): the loading popup, a spinner
// with an optional title in the middle of the screen, built in code.
package com.lxj.xpopup.impl

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView

open class LoadingPopupView(context: Context) : CenterPopupView(context) {
    private var title: CharSequence? = null
    private var titleView: TextView? = null

    override fun onCreate() {
        super.onCreate()
        val box = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(40, 40, 40, 40)
            setBackgroundColor(Color.parseColor("#CC333333"))
            addView(ProgressBar(context))
        }
        titleView = TextView(context).apply { setTextColor(Color.WHITE) }
        box.addView(titleView)
        addView(box, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        popupImplView = box
        setup()
    }

    fun setTitle(title: CharSequence?): LoadingPopupView {
        this.title = title
        setup()
        return this
    }

    private fun setup() {
        titleView?.text = title
        titleView?.visibility = if (title.isNullOrEmpty()) GONE else VISIBLE
    }
}
