package com.syvonix.lib.applet.externallib.picker.b

import com.syvonix.lib.applet.externallib.wheel.WheelView

/** Told after a linkage picker's wheel moved and the wheels after it took their new data. */
interface OnLinkageSelectedListener {
    fun a(firstWv: WheelView, secondWv: WheelView?, thirdWv: WheelView?)
}
