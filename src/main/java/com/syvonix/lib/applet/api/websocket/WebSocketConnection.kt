/*
 * Opens one OkHttp WebSocket per instance and relays its events, tagged with socketId, to a
 * WebSocketCallback. A base client with 100-second timeouts, hostname checking against the host,
 * and ignoreCertAuth applied when the host's isIgnoreWebviewCertAuth flag is set is built lazily.
 * Each connect derives a per-call copy of that client with its own timeouts. close and the send
 * methods return false until connect has stored a socket. Failures go through mapError: code 1004
 * is reported through onError and 1006 through onClose, and removeSocket follows either way.
 */
package com.syvonix.lib.applet.api.websocket

import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.ignoreCertAuth
import com.syvonix.lib.applet.modules.ext.sslSocketCompat
import com.syvonix.lib.applet.modules.log.FLog

import com.syvonix.lib.applet.net.tls.DomainHostnameVerifier
import com.syvonix.lib.applet.utils.HeaderParser
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLException
import org.json.JSONObject

internal class WebSocketConnection(
    host: Host,
    val socketId: String,
    private val callback: WebSocketCallback
) {
    companion object {
        /**
         * The 1004 entries cover failures before the socket opens and the 1006 entries cover drops
         * after it opens, because onFailure routes by code alone.
         */
        private val errInvalidIp = WebSocketErr(1004, "open fail:_code:22_msg:Invalid argument", "连接异常-IP格式错误")
        private val errNoRoute = WebSocketErr(1004, "open fail: _code:113,_msg:No route to host", "连接异常-IP格式正确，但是IP无效")
        private val errTimeout = WebSocketErr(1004, "open fail:_code:23,_msg:The total timed out", "连接异常-超时(IP对,端口错)")
        private val errSsl = WebSocketErr(1004, "open fail: _code:8,_msg:TLS handshake failed", "连接异常-SSL证书错误，wss格式不支持")
        private val errServerClosed = WebSocketErr(1006, "", "连接异常-服务器断连")
        private val errAbnormal = WebSocketErr(1006, "abnormal closure", "连接异常")

        /**
         * Branch order matters: ConnectException is a subclass of SocketException, so it must be
         * tested first or refused connections would map to 1006. For example, a ConnectException
         * whose cause message contains "No route to host" gives errNoRoute, and any other
         * ConnectException gives errInvalidIp.
         */
        fun mapError(t: Throwable) = when (t) {
            is ConnectException -> {
                if (t.cause?.message?.contains("No route to host") == true) {
                    errNoRoute
                } else {
                    errInvalidIp
                }
            }
            is SocketTimeoutException -> {
                errTimeout
            }
            is SSLException -> {
                errSsl
            }
            is SocketException -> {
                // A reset by the peer maps to 1006 with an empty errMsg, and any other socket
                // error maps to "abnormal closure".
                if (t.message?.contains("Connection reset") == true) {
                    errServerClosed
                } else {
                    errAbnormal
                }
            }
            else -> {
                errAbnormal
            }
        }

        data class WebSocketErr(val errCode: Int, val errMsg: String, val desc: String)
    }

    /**
     * This stays null until connect runs and is replaced on every later connect, so close and send
     * act only on the newest socket.
     */
    private var webSocket: WebSocket? = null

    /**
     * The client is kept as a Lazy so it is built only on first use; newBuilder copies in connect
     * share its connection pool and dispatcher.
     */
    private val okHttpClientLazy = lazy {
        OkHttpClient.Builder()
            .readTimeout(100, TimeUnit.SECONDS)
            .writeTimeout(100, TimeUnit.SECONDS)
            .connectTimeout(100, TimeUnit.SECONDS)
            .sslSocketCompat()
            .hostnameVerifier(DomainHostnameVerifier(host))
            .also {
                if (host.finAppConfig.isIgnoreWebviewCertAuth) {
                    it.ignoreCertAuth()
                }
            }
            .build()
    }

    private val okHttpClient by okHttpClientLazy

    /**
     * Returns null in every case, and WebSocketManager takes null as success. A timeout of 5000
     * sets connect, read and write to 5 s, while 0 or less keeps 100 s. A callTimeout of 0 or more
     * bounds the whole call (0 means no limit in OkHttp), and a negative value leaves the default.
     */
    fun connect(url: String, header: JSONObject?, protocols: List<String>?, timeout: Long, callTimeout: Long): String? {
        val newOkHttpClient = okHttpClient.newBuilder()
            .also {
                if (timeout > 0) {
                    it.connectTimeout(timeout, TimeUnit.MILLISECONDS)
                        .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                        .readTimeout(timeout, TimeUnit.MILLISECONDS)
                }
                if (callTimeout >= 0) {
                    it.callTimeout(callTimeout, TimeUnit.MILLISECONDS)
                }
            }
            ?.build() ?: okHttpClient
        val requestBuilder = Request.Builder().url(url)
            .also {
                // headers() replaces every header on the builder, so it must run before the
                // protocol header is added below or that header would be lost.
                if (header != null) it.headers(HeaderParser.splitHeaders(header).toHeaders())
            }
        // Blank entries are dropped, so ["chat", " ", "json"] sends "chat, json". A list that is
        // empty after filtering adds no header.
        protocols?.mapNotNull {
            if (it.isBlank()) null else it
        }?.takeIf {
            it.isNotEmpty()
        }?.let {
            requestBuilder.addHeader("Sec-WebSocket-Protocol", it.joinToString(", "))
        }
        val request = requestBuilder.build()

        // The listener methods run on OkHttp's threads, not the caller's, so callbacks reach
        // WebSocketCallback from a background thread.
        webSocket = newOkHttpClient.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                FLog.d("WebSocketClient", "onOpen response=$response")
                val headers = response.headers
                val headerJson = JSONObject()
                // JSONObject.put overwrites an existing name, so for a repeated response header
                // only its last value is kept.
                for (i in 0 until headers.size) {
                    headerJson.put(headers.name(i), headers.value(i))
                }
                callback.onOpen(socketId, headerJson)
            }

            // Only logs; the callback hears about the close from onClosed once the close handshake
            // finishes.
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                FLog.d("WebSocketClient", "onClosing code=$code, reason=$reason")
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                FLog.d("WebSocketClient", "onMessage text=$text")
                callback.onMessage(socketId, text)
            }

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                FLog.d("WebSocketClient", "onMessage bytes=$bytes")
                callback.onBinaryMessage(socketId, bytes)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                FLog.d("WebSocketClient", "onClosed code=$code, reason=$reason")
                callback.onClose(socketId, code, reason)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                FLog.d("WebSocketClient", "onFailure error=$t, response=$response")
                val err = mapError(t)
                // Errors before the socket opens are raised as errors, and drops after it opens
                // are reported as a close with the mapped code.
                if (err.errCode != 1004) {
                    callback.onClose(socketId, err.errCode, err.errMsg)
                } else {
                    callback.onError(socketId, err.errCode, err.errMsg)
                }
                // Runs after either report, so the manager's stored close entry for this id is
                // dropped only after it has shaped that report.
                callback.removeSocket(socketId)
                FLog.d("WebSocketClient", "onFailure error= $err")
            }
        })
        return null
    }

    /**
     * Returns false when connect never ran, or when OkHttp refuses because a close is already
     * under way.
     */
    fun close(code: Int, reason: String?): Boolean {
        return webSocket?.close(code, reason) ?: false
    }

    /**
     * Returns false when not connected, or when OkHttp rejects the frame because the socket is
     * closing or its outgoing queue is full.
     */
    fun sendMessage(data: String): Boolean {
        return webSocket?.send(data) ?: false
    }

    fun sendBytes(data: ByteString): Boolean {
        return webSocket?.send(data) ?: false
    }

    interface WebSocketCallback {
        fun onOpen(socketId: String, header: JSONObject)
        fun onClose(socketId: String, code: Int, reason: String?)
        fun onError(socketId: String, errCode: Int, errMsg: String)
        fun removeSocket(socketId: String)
        fun onMessage(socketId: String, data: String)
        fun onBinaryMessage(socketId: String, data: ByteString)
    }
}
