package com.syvonix.lib.applet.external.http

import com.syvonix.lib.applet.external.io.ByteData

/** Hears what happens on a web socket; subclasses override what they use. */
abstract class WebSocketListener {
    open fun onOpen(webSocket: WebSocket, response: HttpResponse) {}
    open fun onTextMessage(webSocket: WebSocket, text: String) {}
    open fun onBinaryMessage(webSocket: WebSocket, bytes: ByteData) {}
    open fun onClosing(webSocket: WebSocket, code: Int, reason: String) {}
    open fun onClosed(webSocket: WebSocket, code: Int, reason: String) {}
    open fun onFailure(webSocket: WebSocket, t: Throwable, response: HttpResponse?) {}
}
