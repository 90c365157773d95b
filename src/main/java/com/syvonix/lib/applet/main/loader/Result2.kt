/*
 * Pairs nullable data and error values; hasData checks data only.
 */
package com.syvonix.lib.applet.main.loader

internal open class Result2<out T, out E> constructor(
    val data: T?,
    val error: E?
) {

    fun hasData(): Boolean {
        return data != null
    }

    companion object
}
