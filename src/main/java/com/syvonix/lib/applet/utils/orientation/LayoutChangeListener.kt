/*
 * Measures how far the ruler popup's visible bottom sits below the anchor popup's, and feeds that
 * distance into the owning PopupOrientationProvider as its rotation. It then passes both bottoms
 * to the PopupProvider hook. It unregisters itself from the ruler's content view before measuring.
 */
package com.syvonix.lib.applet.utils.orientation

import android.view.View

class LayoutChangeListener(
    private val listener: PopupLayoutListener
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View?,
        l: Int,
        t: Int,
        r: Int,
        b: Int,
        oldL: Int,
        oldT: Int,
        oldR: Int,
        oldB: Int
    ) {
        if (view == null) {
            return
        }

        listener.outer.rulerPopWin.contentView.removeOnLayoutChangeListener(this)
        listener.outer.rulerPopWin.contentView.getGlobalVisibleRect(listener.rulerRect)
        listener.outer.anchorWindow.contentView.getGlobalVisibleRect(listener.anchorRect)
        // Distance between the bottoms of the ruler and anchor windows
        val delta = listener.rulerRect.bottom - listener.anchorRect.bottom
        // For example, a ruler bottom of 2340 and an anchor bottom of 1500 give delta 840, which
        // is sent as the rotation with animated true. Equal bottoms give 0 with animated false.
        listener.outer.update(
            delta, listener.activity.resources.configuration.orientation,
            delta > 0
        )
        listener.outer.provider?.onRulerChanged(view, listener.anchorRect.bottom, listener.rulerRect.bottom)
    }
}
