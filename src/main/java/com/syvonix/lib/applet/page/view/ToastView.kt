package com.syvonix.lib.applet.page.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A toast over the page: a message in a dark box, gone after two seconds unless persistent; a
 * persistent one can carry a cancel button that hides it.
 */
class ToastView(context: Context) : FrameLayout(context) {

    private val messageView = TextView(context).apply {
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        gravity = Gravity.CENTER
    }

    private val cancelView = TextView(context).apply {
        text = context.getString(android.R.string.cancel)
        setTextColor(Color.parseColor("#8AB4F8"))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        gravity = Gravity.CENTER
        setOnClickListener { hide() }
    }

    private val hideRunnable = Runnable { hide() }

    init {
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
        val box = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#CC000000"))
                cornerRadius = padding / 2f
            }
            addView(messageView)
            addView(cancelView)
        }
        addView(box, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        visibility = View.GONE
    }

    fun show(text: String, persistent: Boolean, showCancel: Boolean) {
        removeCallbacks(hideRunnable)
        messageView.text = text
        cancelView.visibility = if (showCancel) View.VISIBLE else View.GONE
        visibility = View.VISIBLE
        bringToFront()
        if (!persistent) {
            postDelayed(hideRunnable, 2000)
        }
    }

    fun hide() {
        removeCallbacks(hideRunnable)
        visibility = View.GONE
    }
}
