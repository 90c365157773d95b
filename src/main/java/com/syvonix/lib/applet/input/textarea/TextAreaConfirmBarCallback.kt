package com.syvonix.lib.applet.input.textarea

import com.syvonix.lib.applet.page.PageCore

/**
 * The confirm bar's answers for a page: its "done" tells the active textarea the keyboard is
 * confirmed; its offset is how far the page's editors layout ends above the screen's bottom, as
 * the keyboard's height counts from there.
 */
internal class TextAreaConfirmBarCallback(private val pageCore: PageCore) : TextAreaConfirmBar.Callback {

    override fun onConfirm() {
        pageCore.textEditorManager.hideKeyboard()
    }

    override fun getBarOffset(): Int {
        val layout = pageCore.textEditorsLayout
        val screenBottom = layout.rootView?.height ?: return 0
        val location = IntArray(2)
        layout.getLocationOnScreen(location)
        return (screenBottom - (location[1] + layout.height)).coerceAtLeast(0)
    }
}
