/*
 * Iterates over a snapshot copy of a collection, so the callback can change the source collection
 * while the loop runs. The safe variant prints the stack trace of each failing callback, reports
 * that element through onError and carries on.
 */
package com.syvonix.lib.applet.modules.ext

internal inline fun <T> Collection<T>.copyForEach(onEach: (T) -> Unit) {
    val values = mutableListOf<T>().also { it.addAll(this) }
    values.forEach {
        onEach.invoke(it)
    }
    values.clear()
}

internal inline fun <T> Collection<T>.copyForEachSafety(onEach: (T) -> Unit, onError: (T) -> Unit) {
    val values = mutableListOf<T>().also { it.addAll(this) }
    values.forEach {
        // Catching Throwable per element means one failing element does not stop the remaining
        // ones.
        try {
            onEach.invoke(it)
        } catch (e: Throwable) {
            e.printStackTrace()
            onError.invoke(it)
        }
    }
    values.clear()
}

/**
 * Membership uses the array's contains, which compares elements with equals.
 */
fun <T> T.isIn(values: Array<T>): Boolean = this in values
