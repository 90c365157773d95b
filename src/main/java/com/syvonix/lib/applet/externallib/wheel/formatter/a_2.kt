package com.syvonix.lib.applet.externallib.wheel.formatter

/** A formatter that shows what [b] makes of each item; a null item shows as empty text. */
abstract class a_2<T> : Formatter {

    abstract fun b(item: T): Any

    @Suppress("UNCHECKED_CAST")
    override fun format(data: Any?): String = if (data == null) "" else b(data as T).toString()
}
