package com.syvonix.lib.applet.externallib.picker.b

import com.syvonix.lib.applet.externallib.wheel.WheelView

/** Gives a linkage picker's second and third columns. */
interface c_2 : a_2 {
    fun a(linkage1Wv: WheelView, linkage2Wv: WheelView): List<Any>
}
