package com.syvonix.lib.applet.net

import okhttp3.Call

/** A request on its way; it can be cancelled. */
class FinHttpCall(private val call: Call) {

    fun cancel() = call.cancel()

    fun isCanceled(): Boolean = call.isCanceled()
}
