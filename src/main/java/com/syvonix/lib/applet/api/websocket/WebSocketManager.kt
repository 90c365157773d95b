/*
 * Tracks WebSocketConnections by socketId and forwards their events as JSON strings through
 * host.sendToServiceJSBridge. Public operations look up the connection by socketId and return null
 * on success or an error text otherwise. socketBeans holds close codes stored through putBean.
 * While an id has one, onClose reports the stored code and reason instead of the real ones, and
 * onError stays silent. removeSocket drops that entry on the UI thread after a failure.
 */
package com.syvonix.lib.applet.api.websocket

import okio.ByteString
import com.syvonix.lib.applet.main.host.Host
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

internal class WebSocketManager(private val host: Host) : WebSocketConnection.WebSocketCallback {
    private val webSocketClientsLazy = lazy { mutableListOf<WebSocketConnection>() }
    private val webSocketClients by webSocketClientsLazy

    private val socketBeans = ConcurrentHashMap<String, ClosedBean>()

    /**
     * The connection leaves the list before close is tried, so the id is unknown afterwards even
     * when "failed to close" is returned.
     */
    fun closeSocket(socketId: String, code: Int, reason: String?): String? {
        val socketConnection = webSocketClients.find { it.socketId == socketId }
        return if (socketConnection != null) {
            webSocketClients.remove(socketConnection)
            if (socketConnection.close(code, reason)) {
                null
            } else {
                "failed to close"
            }
        } else {
            "WebSocket with socketId $socketId does not exist"
        }
    }

    /**
     * An existing connection with the same id is taken out, closed with 1000 and reused, so its
     * socket field is replaced. Events from the old socket still arrive under the same socketId.
     */
    fun createSocket(socketId: String, url: String, header: JSONObject?, protocols: List<String>?, timeout: Long, callTimeout: Long): String? {
        val socketConnection = (webSocketClients.find { it.socketId == socketId } ?: WebSocketConnection(host, socketId, this))
            .apply {
                if (webSocketClients.remove(this)) {
                    close(1000, "close last webSocket(socketId=$socketId) when createSocketTask")
                }
            }

        // connect returns null, so the let branch adds the connection and returns null. A non-null
        // result would be returned without registering it.
        return socketConnection.connect(url, header, protocols, timeout, callTimeout)
            ?: let {
                webSocketClients.add(socketConnection)
                return null
            }
    }

    fun sendMessage(socketId: String, data: String): String? {
        val socketConnection = webSocketClients.find { it.socketId == socketId }
        return if (socketConnection != null) {
            if (socketConnection.sendMessage(data)) {
                null
            } else {
                "failed to send"
            }
        } else {
            "WebSocket with socketId $socketId does not exist"
        }
    }

    fun sendBinary(socketId: String, data: ByteString): String? {
        val socketConnection = webSocketClients.find { it.socketId == socketId }
        return if (socketConnection != null) {
            if (socketConnection.sendBytes(data)) {
                null
            } else {
                "failed to send"
            }
        } else {
            "WebSocket with socketId $socketId does not exist"
        }
    }

    override fun onOpen(socketId: String, header: JSONObject) {
        host.sendToServiceJSBridge("onSocketOpen", JSONObject().apply {
            put("socketId", socketId)
            put("header", header)
        }.toString())
    }

    /**
     * A stored entry wins over the real close: after putBean(id, ClosedBean(3000, "x")), a close
     * with 1006 is reported as code 3000 and reason "x".
     */
    override fun onClose(socketId: String, code: Int, reason: String?) {
        host.sendToServiceJSBridge("onSocketClose", JSONObject().apply {
            put("socketId", socketId)
            if (containsSocket(socketId)) {
                // getBean falls back to ClosedBean(1000, "") if the entry is removed between the
                // check and this read.
                getBean(socketId).let { bean ->
                    put("code", bean.code)
                    put("reason", bean.reason)
                }
            } else {
                put("code", code)
                put("reason", reason)
            }
        }.toString())
    }

    override fun onError(socketId: String, errCode: Int, errMsg: String) {
        val json = JSONObject()
            .put("errCode", errCode)
            .put("errMsg", errMsg)
            .put("socketId", socketId)
        // An error is sent only when no close entry is stored for the id.
        if (!containsSocket(socketId))
            host.sendToServiceJSBridge("onSocketError", json.toString())
    }

    private fun containsSocket(socketId: String) = socketBeans.containsKey(socketId)

    override fun removeSocket(socketId: String) {
        // Removal is posted to the UI thread, so it lands after the onClose or onError call that
        // onFailure has just made.
        host.activity.runOnUiThread {
            removeBean(socketId)
        }
    }

    override fun onMessage(socketId: String, data: String) {
        host.sendToServiceJSBridge("onSocketMessage", JSONObject().apply {
            put("socketId", socketId)
            put("data", data)
        }.toString())
    }

    /**
     * Binary frames use the same event name as text frames, with the data base64 encoded and
     * isBase64 set so the receiver can tell them apart.
     */
    override fun onBinaryMessage(socketId: String, data: ByteString) {
        host.sendToServiceJSBridge("onSocketMessage", JSONObject().apply {
            put("socketId", socketId)
            put("data", data.base64())
            put("isBase64", true)
        }.toString())
    }

    /**
     * Each socket is closed with 1000 and both collections are emptied. Later onClosed events from
     * these sockets still reach the bridge through the callbacks.
     */
    fun destroy() {
        webSocketClients.forEach {
            it.close(1000, "applet destroy")
        }
        webSocketClients.clear()
        socketBeans.clear()
    }

    private fun removeBean(socketId: String) {
        socketBeans.remove(socketId)
    }

    /**
     * Callers check containsSocket first; the default covers a missing entry.
     */
    private fun getBean(socketId: String) = socketBeans[socketId] ?: ClosedBean(1000, "")

    /**
     * Replaces any earlier entry for the id until removeSocket or destroy clears it.
     */
    fun putBean(socketId: String, bean: ClosedBean) {
        socketBeans[socketId] = bean
    }
}
