package com.syvonix.lib.applet.page

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/** The soft keyboard of an applet's screen. */
object KeyboardHelper {

    /** Shows the keyboard for the view that has the focus (the screen's content when none has). */
    fun show(activity: Activity) {
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        view.requestFocus()
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
