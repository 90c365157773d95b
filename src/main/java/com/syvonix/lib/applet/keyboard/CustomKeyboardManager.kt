package com.syvonix.lib.applet.keyboard

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.syvonix.lib.applet.input.textarea.TextEditorEditText
import com.syvonix.lib.applet.page.components.keyboard.IDKeyboard

/**
 * The keyboard a screen shows in place of the system's for an id-card input (digits and X): one
 * [IDKeyboard], added at the bottom of the screen the first time it is needed.
 */
class CustomKeyboardManager(private val activity: Activity) {

    private var idKeyboard: IDKeyboard? = null

    fun showKeyboard(editText: TextEditorEditText) {
        val keyboard = idKeyboard ?: IDKeyboard(activity).also {
            activity.findViewById<ViewGroup>(android.R.id.content).addView(
                it,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
            )
            idKeyboard = it
        }
        keyboard.setEditText(editText)
        keyboard.showKeyboard()
    }

    fun hideKeyboard() {
        idKeyboard?.hideKeyboard()
    }
}
