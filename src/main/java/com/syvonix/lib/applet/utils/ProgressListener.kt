package com.syvonix.lib.applet.utils

/** Told how many bytes of a body went through, of how many, and when all did. */
interface ProgressListener {
    fun onProgress(written: Long, total: Long, done: Boolean)
}
