package com.syvonix.lib.applet.externallib.wheel.listener

import com.syvonix.lib.applet.externallib.wheel.WheelView
import com.syvonix.lib.applet.externallib.wheel.adapter.WheelAdapter

/** Told when a wheel comes to rest on another item. */
interface OnItemSelectedListener {
    fun onItemSelected(wheelView: WheelView, adapter: WheelAdapter<*>, position: Int)
}
