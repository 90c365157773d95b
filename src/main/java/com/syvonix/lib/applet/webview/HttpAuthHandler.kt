package com.syvonix.lib.applet.webview

/** A page's HTTP authentication request, answered with credentials or refused. */
interface HttpAuthHandler {
    fun cancel()

    fun proceed(username: String, password: String)

    fun useHttpAuthUsernamePassword(): Boolean
}
