package com.syvonix.lib.applet.utils

import java.io.Closeable

/** Closes streams, ignoring nulls and the errors of closing. */
object IoUtils {

    fun closeAll(vararg closeables: Closeable?) {
        closeables.forEach {
            try {
                it?.close()
            } catch (ignored: Exception) {
            }
        }
    }

    fun closeQuietly(vararg closeables: Closeable?) = closeAll(*closeables)

    fun close(vararg closeables: Closeable?) = closeAll(*closeables)
}
