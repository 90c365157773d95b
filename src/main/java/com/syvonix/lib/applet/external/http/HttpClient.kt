package com.syvonix.lib.applet.external.http

import com.syvonix.lib.applet.external.io.ByteData
import okhttp3.OkHttpClient
import okhttp3.Response
import okio.ByteString

/** Opens web sockets over an OkHttp client. */
class HttpClient(private val client: OkHttpClient) {

    fun newWebSocket(request: HttpRequest, listener: WebSocketListener): WebSocket {
        lateinit var okSocket: okhttp3.WebSocket
        val socket = object : WebSocket {
            override fun request(): HttpRequest = request
            override fun send(text: String): Boolean = okSocket.send(text)
            override fun send(bytes: ByteData): Boolean = okSocket.send(bytes.toByteString())
            override fun close(code: Int, reason: String?): Boolean = okSocket.close(code, reason)
        }
        okSocket = client.newWebSocket(request.request, object : okhttp3.WebSocketListener() {
            override fun onOpen(webSocket: okhttp3.WebSocket, response: Response) {
                okSocket = webSocket
                listener.onOpen(socket, HttpResponse(response))
            }

            override fun onMessage(webSocket: okhttp3.WebSocket, text: String) = listener.onTextMessage(socket, text)

            override fun onMessage(webSocket: okhttp3.WebSocket, bytes: ByteString) =
                listener.onBinaryMessage(socket, ByteData(bytes))

            override fun onClosing(webSocket: okhttp3.WebSocket, code: Int, reason: String) =
                listener.onClosing(socket, code, reason)

            override fun onClosed(webSocket: okhttp3.WebSocket, code: Int, reason: String) =
                listener.onClosed(socket, code, reason)

            override fun onFailure(webSocket: okhttp3.WebSocket, t: Throwable, response: Response?) {
                okSocket = webSocket
                listener.onFailure(socket, t, response?.let { HttpResponse(it) })
            }
        })
        return socket
    }
}
