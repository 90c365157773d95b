package com.syvonix.lib.applet.external.http

import com.syvonix.lib.applet.external.io.ByteData

/** An open web socket: messages go out through it until it is closed. */
interface WebSocket {

    /** Opens sockets. */
    interface Factory {
        fun connect(request: HttpRequest, listener: WebSocketListener): WebSocket
    }

    fun request(): HttpRequest

    fun send(text: String): Boolean

    fun send(bytes: ByteData): Boolean

    fun close(code: Int, reason: String?): Boolean
}
