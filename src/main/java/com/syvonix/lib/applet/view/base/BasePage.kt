package com.syvonix.lib.applet.view.base

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/**
 * The view a page of an applet is: its [contentView] is what the page shows; [enableGesture]
 * says whether the page may be swiped away.
 */
abstract class BasePage(context: Context) : FrameLayout(context) {

    var contentView: View? = null

    var enableGesture: Boolean = true
}
