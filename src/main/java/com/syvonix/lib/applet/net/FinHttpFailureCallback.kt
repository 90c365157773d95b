package com.syvonix.lib.applet.net

/** Hears that a request could not be built, sent or answered. */
fun interface FinHttpFailureCallback {
    fun onFailure(e: Exception)
}
