package com.syvonix.lib.applet.widget

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A dialog with a title, a text and a confirm and a cancel button, laid out in code.
 */
class ConfirmDialog(context: Context) : Dialog(context) {

    fun interface OnConfirmListener {
        fun onConfirm(text: String, isInspectContent: Boolean)
    }

    private val title = TextView(context)
    private val content = TextView(context)
    private val cancel = Button(context).apply { text = context.getString(android.R.string.cancel) }
    private val confirm = Button(context)
    private var inspectContent = false

    init {
        cancel.setOnClickListener { dismiss() }
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(content)
            addView(cancel)
            addView(confirm)
        })
    }

    fun setTitleText(text: String) {
        title.text = text
    }

    /** The text, and whether confirming hands it (else hint) to the listener. */
    fun setContentText(text: String, isInspectContent: Boolean, hint: String) {
        content.text = text
        content.hint = hint
        inspectContent = isInspectContent
    }

    fun hideCancelButton() {
        cancel.visibility = View.GONE
    }

    fun setConfirmButton(text: String, listener: OnConfirmListener) {
        confirm.text = text
        confirm.setOnClickListener {
            dismiss()
            listener.onConfirm(if (inspectContent) content.text.toString() else content.hint?.toString().orEmpty(), inspectContent)
        }
    }
}
