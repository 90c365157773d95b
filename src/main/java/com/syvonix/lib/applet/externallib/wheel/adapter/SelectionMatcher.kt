package com.syvonix.lib.applet.externallib.wheel.adapter

/** Finds the index of an item in a wheel's data, in place of the adapter's own search. */
interface SelectionMatcher {
    fun match(adapter: WheelAdapter<*>, o: Any?): Int
}
