package com.syvonix.lib.applet.utils

import android.view.View
import android.view.ViewGroup

object ViewUtils {

    /** The view group [view] sits in; null when it sits in none. */
    @JvmStatic
    fun getParentView(view: View): ViewGroup? = view.parent as? ViewGroup
}
