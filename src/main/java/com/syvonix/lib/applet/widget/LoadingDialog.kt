package com.syvonix.lib.applet.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.modules.ext.dip

/** A small modal spinner with a message, shown while the applet's files are worked on. */
class LoadingDialog(context: Context, @Suppress("UNUSED_PARAMETER") appConfig: AppConfig?) : Dialog(context) {

    private val messageView = TextView(context).apply {
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
    }

    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val padding = context.dip(16)
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                setColor(0xCC000000.toInt())
                cornerRadius = context.dip(8).toFloat()
            }
            addView(ProgressBar(context))
            addView(messageView)
        })
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    fun setMessage(@StringRes resId: Int): LoadingDialog = setMessage(context.getString(resId))

    fun setMessage(message: CharSequence?): LoadingDialog {
        messageView.text = message
        return this
    }

    fun setTip(@StringRes resId: Int): LoadingDialog = setMessage(resId)
}
