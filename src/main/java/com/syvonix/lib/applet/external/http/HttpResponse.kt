package com.syvonix.lib.applet.external.http

import okhttp3.Response

/** The server's answer to a request: its code and message. */
class HttpResponse(internal val response: Response) {

    fun code(): Int = response.code

    fun message(): String = response.message
}
