package com.syvonix.lib.applet.utils

/** Told once when an unzip ends. */
interface UnzipCallback {
    fun onSuccess()
    fun onFailure(info: String?)
}
