package com.syvonix.lib.applet.utils.orientation

import android.app.Activity
import android.graphics.Rect
import android.view.Gravity
import android.view.View

/**
 * Hears the anchor window (which the soft keyboard resizes) lay out: the full-height ruler window
 * is shown once and measured after its next layout, so [LayoutChangeListener] can tell how much
 * of the screen the keyboard takes.
 */
class PopupLayoutListener(
    internal val outer: PopupOrientationProvider,
    internal val activity: Activity
) : View.OnLayoutChangeListener {

    internal val rulerRect = Rect()
    internal val anchorRect = Rect()

    override fun onLayoutChange(
        v: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        val ruler = outer.rulerPopWin
        ruler.contentView.addOnLayoutChangeListener(LayoutChangeListener(this))
        if (!ruler.isShowing) {
            ruler.showAtLocation(outer.decorView, Gravity.BOTTOM or Gravity.START, 0, 0)
        } else {
            ruler.contentView.requestLayout()
        }
    }
}
