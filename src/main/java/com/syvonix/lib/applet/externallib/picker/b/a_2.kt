package com.syvonix.lib.applet.externallib.picker.b

import com.syvonix.lib.applet.externallib.wheel.WheelView

/** Gives a linkage picker's second column from the first wheel's selection. */
interface a_2 {
    fun a(linkage1Wv: WheelView): List<Any>
}
