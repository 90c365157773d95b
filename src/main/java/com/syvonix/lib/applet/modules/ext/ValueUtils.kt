package com.syvonix.lib.applet.modules.ext

import android.os.Looper

/**
 * The cast is unchecked, so a wrong T fails later, where the value is used.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Any.justAs(): T {
    return this as T
}

fun isMainThread(): Boolean {
    return Looper.getMainLooper().thread == Thread.currentThread()
}

fun <T> contains(o: T?, vararg ts: T): Boolean {
    // A null o is never found, even if ts holds null.
    o ?: return false
    ts.forEach {
        if (it == o) return true
    }
    return false
}

/** Whether this number (a state, a code) is one of [ts]. */
fun Int.contains(vararg ts: Int): Boolean = ts.any { it == this }
