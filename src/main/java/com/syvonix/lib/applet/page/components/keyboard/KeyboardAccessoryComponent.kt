package com.syvonix.lib.applet.page.components.keyboard

/** An input's keyboard accessory: placed bottomMargin above the page's bottom, over the keyboard. */
interface KeyboardAccessoryComponent : KeyboardComponent {
    fun applyBottomMargin(bottomMargin: Int)

    fun hide()
}
