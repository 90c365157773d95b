/*
 * Wraps web sockets made by the HTTP client so their lifecycle and traffic are reported to an
 * inspector under one generated id. connect generates the id, wraps the caller's listener in
 * ReportingListener and the returned socket in ReportingSocket, and both carry that id. Incoming
 * events go to the caller's listener first and are reported afterwards, while outgoing messages
 * are reported before they reach the wrapped socket. Every reporter call is guarded by isEnabled,
 * checked at the time of each event, so enabling or disabling the reporter takes effect
 * mid-connection.
 */
package com.syvonix.lib.applet.inspector

import com.syvonix.lib.applet.inspector.core.network.BinaryReportMessage
import com.syvonix.lib.applet.inspector.core.network.ReporterFactory
import com.syvonix.lib.applet.inspector.core.network.TextReportMessage
import com.syvonix.lib.applet.external.http.HttpClient
import com.syvonix.lib.applet.external.http.HttpRequest
import com.syvonix.lib.applet.external.http.HttpResponse
import com.syvonix.lib.applet.external.http.WebSocket
import com.syvonix.lib.applet.external.http.WebSocketListener
import com.syvonix.lib.applet.external.io.ByteData

/**
 * Creates web sockets through the HTTP client and reports their traffic while the reporter is enabled.
 */
internal class SocketConnector(private val httpClient: HttpClient) : WebSocket.Factory {
    private val reporter = ReporterFactory.create()

    override fun connect(request: HttpRequest, listener: WebSocketListener): WebSocket {
        // One id per connection, shared by listener and socket, lets the inspector pair sent
        // messages, received messages, and connect and close events.
        val requestId = reporter.generateId()
        return ReportingSocket(
            httpClient.newWebSocket(
                request,
                ReportingListener(listener, requestId),
            ),
            requestId,
        )
    }

    /**
     * Inner class so it reports through the connector's reporter field.
     */
    inner class ReportingListener(
        private val listener: WebSocketListener,
        private val requestId: String,
    ) : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: HttpResponse) {
            listener.onOpen(webSocket, response)

            // The URL comes from the socket's own request and is reported only after the caller's
            // listener has returned.
            if (reporter.isEnabled) {
                reporter.reportConnect(requestId, webSocket.request().url().toString())
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            listener.onClosing(webSocket, code, reason)
            // Answer a normal closure so the socket finishes closing.
            if (code == 1000) {
                // A failing close is printed and swallowed, so onClosing still returns normally
                // after the caller's listener has run.
                try {
                    webSocket.close(code, reason)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * The close is reported here, not in onClosing, so it is reported once the socket has
         * fully closed.
         */
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            listener.onClosed(webSocket, code, reason)

            if (reporter.isEnabled) {
                reporter.reportClose(requestId)
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: HttpResponse?) {
            listener.onFailure(webSocket, t, response)

            if (reporter.isEnabled) {
                // A throwable without a message passes a null reason through unchanged.
                reporter.reportFailure(
                    requestId, t.message
                )
            }
        }

        override fun onBinaryMessage(webSocket: WebSocket, bytes: ByteData) {
            listener.onBinaryMessage(webSocket, bytes)

            if (reporter.isEnabled) {
                reporter.reportMessageReceived(
                    BinaryReportMessage(
                        requestId,
                        bytes.toByteArray(),
                    )
                )
            }
        }

        override fun onTextMessage(webSocket: WebSocket, text: String) {
            listener.onTextMessage(webSocket, text)

            if (reporter.isEnabled) {
                reporter.reportMessageReceived(
                    TextReportMessage(
                        requestId,
                        text,
                    )
                )
            }
        }
    }

    inner class ReportingSocket(
        private val wrappedSocket: WebSocket,
        private val requestId: String,
    ) : WebSocket {
        /**
         * This shadows the connector's reporter, so the send reports use whatever instance this
         * create() call returns.
         */
        private val reporter = ReporterFactory.create()

        override fun request(): HttpRequest {
            return wrappedSocket.request()
        }

        override fun send(text: String): Boolean {
            // The report happens before the send and regardless of its result, so a message the
            // wrapped socket rejects is still reported.
            if (reporter.isEnabled) {
                reporter.reportMessageSent(
                    TextReportMessage(
                        requestId,
                        text,
                    )
                )
            }

            return wrappedSocket.send(text)
        }

        override fun send(bytes: ByteData): Boolean {
            if (reporter.isEnabled) {
                reporter.reportMessageSent(
                    BinaryReportMessage(
                        requestId,
                        bytes.toByteArray(),
                    ),
                )
            }

            return wrappedSocket.send(bytes)
        }

        /**
         * A close started by the caller is not reported here; the report comes from the listener's
         * onClosed.
         */
        override fun close(code: Int, reason: String?): Boolean {
            return wrappedSocket.close(code, reason)
        }
    }
}
