package com.syvonix.lib.applet.external.http

import okhttp3.HttpUrl
import okhttp3.Request

/** A request to open (a socket's handshake): its url and headers. */
class HttpRequest(internal val request: Request) {

    fun url(): HttpUrl = request.url
}
