package com.syvonix.lib.applet.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Hides the soft keyboard of a screen. */
object KeyboardUtils2 {

    /** Hides the keyboard of [context]'s focused view (the window's, for an activity). */
    @JvmStatic
    fun hideSoftInput(context: Context?) {
        val activity = context as? Activity
        val view: View? = activity?.currentFocus ?: activity?.window?.decorView
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow((view ?: return).windowToken, 0)
    }

    @JvmStatic
    fun hideKeyboard(context: Context?) = hideSoftInput(context)
}
