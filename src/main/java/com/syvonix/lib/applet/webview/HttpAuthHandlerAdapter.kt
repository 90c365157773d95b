/*
 * Wraps the platform HttpAuthHandler behind the package's HttpAuthHandler interface. Cancel,
 * proceed and the stored-credential query are forwarded unchanged to the wrapped handler.
 */
package com.syvonix.lib.applet.webview

class HttpAuthHandlerAdapter(private val handler: android.webkit.HttpAuthHandler) : HttpAuthHandler {

    override fun cancel() {
        handler.cancel()
    }

    override fun proceed(username: String, password: String) {
        handler.proceed(username, password)
    }

    override fun useHttpAuthUsernamePassword(): Boolean {
        return handler.useHttpAuthUsernamePassword()
    }
}
