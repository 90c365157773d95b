/*
 * Keeps the sockets created through the api in a list and forwards create, bind, send and close
 * calls to the entry with the matching socketId, reporting an unknown id as a failure. As the
 * Callback of every socket it creates, it turns received datagrams and receive errors into JSON
 * and pushes them to the host's script bridge as onUDPMessage and onUDPError. The list itself is
 * not synchronized.
 */
package com.syvonix.lib.applet.api.udp

import com.syvonix.lib.applet.main.host.Host
import org.json.JSONObject

class UdpSocketManager(private val host: Host) : UdpSocket.Callback {
    private val udpSockets by lazy { mutableListOf<UdpSocket>() }

    /**
     * Ids stay unique only because this linear scan refuses a duplicate before adding.
     */
    fun createSocket(socketId: String): Boolean {
        var udpSocket = udpSockets.find { it.socketId == socketId }
        return if (udpSocket == null) {
            udpSockets.add(UdpSocket(socketId, this))
            true
        } else {
            false
        }
    }

    fun closeSocket(socketId: String): Boolean {
        val udpSocket = udpSockets.find { it.socketId == socketId }
        return if (udpSocket != null) {
            udpSocket.close()
            true
        } else {
            false
        }
    }

    fun bind(socketId: String, port: Int?): Pair<Int?, String?> {
        val socket = udpSockets.find { it.socketId == socketId }
        // An unknown id yields a null port with a not-found message, which the api reports as a
        // failure.
        return socket?.bind(port) ?: (null to notFoundMessage(socketId))
    }

    fun closeAll() {
        udpSockets.forEach {
            it.close()
        }
        // Clearing after closing means every id must be created again before reuse.
        udpSockets.clear()
    }

    /**
     * @return null -> success, otherwise -> fail's errorMsg
     */
    fun send(socketId: String, address: String, port: Int, message: ByteArray, offset: Int, length: Int): String? {
        val udpSocket = udpSockets.find { it.socketId == socketId }
        return if (udpSocket != null) {
            udpSocket.send(address, port, message, offset, length)
        } else {
            notFoundMessage(socketId)
        }
    }

    /**
     * Runs on a socket's receive thread once per datagram; message is already Base64 and size is
     * the raw byte count.
     */
    override fun onMessage(socketId: String, address: String, family: String, port: Int, size: Int, message: String) {
        try {
            val result = JSONObject()
                    .put("socketId", socketId)
                    .put("address", address)
                    .put("family", family)
                    .put("port", port)
                    .put("size", size)
                    .put("message", message)
            host.sendToServiceJSBridge("onUDPMessage", result.toString(), 0)
        } catch (e: Exception) {
            // Failures while building or delivering the event are only printed, so they never end
            // the receive loop.
            e.printStackTrace()
        }
    }

    override fun onError(errMsg: String) {
        try {
            val result = JSONObject()
                    .put("errMsg", errMsg)
            // The event carries only the text and no socketId, because Callback.onError receives
            // none.
            host.sendToServiceJSBridge("onUDPError", result.toString(), 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun notFoundMessage(socketId: String): String {
        return "UDP Socket with socketId \"$socketId\" does not exist"
    }
}
