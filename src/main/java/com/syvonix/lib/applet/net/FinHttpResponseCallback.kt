package com.syvonix.lib.applet.net

import okhttp3.Response

/** Hears the server's answer to a request, whatever its status. */
fun interface FinHttpResponseCallback {
    fun onResponse(response: Response)
}
