package com.syvonix.lib.applet.externallib.wheel.formatter

/** Turns a wheel item into the text the wheel shows; null hands over to the adapter's next way. */
interface Formatter {
    fun format(data: Any?): String?
}
