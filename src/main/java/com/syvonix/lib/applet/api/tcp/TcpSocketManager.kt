/*
 * Keeps the TCP sockets of one host, keyed by socketId, and turns every TcpSocket listener
 * callback into an onTCPEvent message, a JSON object with type and socketId sent through the
 * host's service JS bridge. connect and sendData run on a cached thread pool shared by all
 * managers, so they return before the work happens and results arrive only as events. closeSocket
 * and closeAll run on the caller's thread. Each connect holds one pool thread for the life of the
 * connection, because TcpSocket reads on it.
 */
package com.syvonix.lib.applet.api.tcp

import com.syvonix.lib.applet.main.host.Host
import org.json.JSONObject
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class TcpSocketManager(private val host: Host) : TcpSocket.TcpSocketListener {
    companion object{
        /**
         * Lives in the companion and is lazy, so one pool is created on first use and shared by
         * every manager; a cached pool adds threads on demand for connections that each hold a
         * thread.
         */
        private val executorServiceLazy = lazy { Executors.newCachedThreadPool() }
        private val executorService: ExecutorService
            get() = executorServiceLazy.value
    }

    /**
     * Searched linearly by socketId; ids stay unique only because createSocket refuses duplicates.
     */
    private val tcpSockets: MutableList<TcpSocket> by lazy {
        mutableListOf<TcpSocket>()
    }
    private fun socketNotFoundMessage(socketId: String): String {
        return "TCP Socket with socketId $socketId does not exist"
    }
    /**
     * Returns null on success or an error message, the same convention as connect, sendData and
     * closeSocket.
     */
    fun createSocket(socketId: String): String? {
        var found = tcpSockets.find { it.socketId == socketId }
        if (found == null) {
            found = TcpSocket(socketId, this)
            tcpSockets.add(found)
        } else {
            return "TCP Socket with socketId $socketId already exist"
        }
        return null
    }

    fun connect(socketId: String, address: String, port: Int, timeout: Int): String? {
        var found = tcpSockets.find { it.socketId == socketId }
        if (found != null) {
            // A null return means only that the connect was queued; its result comes later through
            // onConnect, onError and onClose.
            executorService.execute { found.connect(address, port, timeout) }
        } else {
            return socketNotFoundMessage(socketId)
        }
        return null
    }

    fun sendData(socketId: String, data: ByteArray): String? {
        var found = tcpSockets.find { it.socketId == socketId }
        if (found != null) {
            executorService.execute { found.send(data) }
        } else {
            return socketNotFoundMessage(socketId)
        }
        return null
    }

    fun closeSocket(socketId: String): String? {
        var found = tcpSockets.find { it.socketId == socketId }
        if (found != null) {
            //不移除
            found.close()
        } else {
            return socketNotFoundMessage(socketId)
        }
        return null
    }

    override fun onConnect(socketId: String) {
        val json = JSONObject().put("type", "onConnect").put("socketId", socketId)
        host.sendToServiceJSBridge("onTCPEvent", json.toString(), 0)
    }

    override fun onMessage(socketId: String, info: JSONObject) {
        val json = JSONObject().put("type", "onMessage").put("socketId", socketId)
            .put("payload", info)
        host.sendToServiceJSBridge("onTCPEvent", json.toString(), 0)
    }

    override fun onClose(socketId: String) {
        val json = JSONObject().put("type", "onClose").put("socketId", socketId)
        host.sendToServiceJSBridge("onTCPEvent", json.toString(), 0)
    }

    override fun onError(socketId: String, errMsg: String?, errCode: Int) {
        val json = JSONObject().put("type", "onError").put("socketId", socketId)
            .put("payload", JSONObject().put("errMsg", errMsg ?: "").put("errCode", errCode))
        host.sendToServiceJSBridge("onTCPEvent", json.toString(), 0)
    }

    /**
     * Uses closeSocket, so no onClose events are sent, and then forgets every id.
     */
    fun closeAll() {
        tcpSockets.forEach {
            it.closeSocket()
        }
        tcpSockets.clear()
    }
}
