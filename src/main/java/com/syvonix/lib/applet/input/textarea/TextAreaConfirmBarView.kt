package com.syvonix.lib.applet.input.textarea

/** The confirm bar above the keyboard, as the editors see it. */
internal interface TextAreaConfirmBarView {
    fun show(keyboardHeight: Int)

    fun hide()

    fun getView(): TextAreaConfirmBar

    /** The bar's height while it shows, else 0. */
    fun getBarHeight(): Int

    /** The bar's height, or its default height before it is first laid out. */
    fun getBarHeightOrDefault(): Int
}
