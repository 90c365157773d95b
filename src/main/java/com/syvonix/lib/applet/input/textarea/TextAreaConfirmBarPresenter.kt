/*
 * Owns one TextAreaConfirmBar pinned to the bottom of a host FrameLayout, and shows or hides it by
 * switching the host's visibility. On construction it gives the bar a TextAreaConfirmBarCallback
 * built from the page core and adds it to the host. show then passes the keyboard height on to the
 * bar's layout.
 */
package com.syvonix.lib.applet.input.textarea

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.syvonix.lib.applet.modules.ext.dip
import com.syvonix.lib.applet.page.PageCore

internal class TextAreaConfirmBarPresenter(pageCore: PageCore, private val textAreaConfirmBarLayout: FrameLayout) : TextAreaConfirmBarView {
    private val context by lazy { textAreaConfirmBarLayout.context }
    private val textAreaConfirmBar by lazy { TextAreaConfirmBar(context) }

    init {
        textAreaConfirmBar.callback = TextAreaConfirmBarCallback(pageCore)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the bar spans the host's width at its
        // own height.
        textAreaConfirmBarLayout.addView(textAreaConfirmBar, FrameLayout.LayoutParams(-1, -2).apply {
            gravity = Gravity.BOTTOM
        })
    }

    override fun show(keyboardHeight: Int) {
        textAreaConfirmBarLayout.visibility = View.VISIBLE
        textAreaConfirmBar.updateLayout(keyboardHeight)
    }

    override fun hide() {
        textAreaConfirmBarLayout.visibility = View.GONE
        textAreaConfirmBar.onKeyboardHidden()
    }

    override fun getView(): TextAreaConfirmBar {
        return textAreaConfirmBar
    }

    /**
     * Reports 0 while the host is not VISIBLE, even if the bar kept its last measured height.
     */
    override fun getBarHeight(): Int {
        return if (textAreaConfirmBarLayout.visibility == View.VISIBLE) {
            textAreaConfirmBar.height
        } else {
            0
        }
    }

    /**
     * Falls back to 49 dp when the host is hidden or the bar has not been measured yet (height 0),
     * e.g. before its first layout pass.
     */
    override fun getBarHeightOrDefault(): Int {
        val barHeight = getBarHeight()
        return if (barHeight > 0) {
            barHeight
        } else {
            context.dip(49)
        }
    }
}
