/*
 * Exposes UDP sockets to a script bridge: invoke routes one of four event names to a handler that
 * checks the JSON parameters, calls a shared UdpSocketManager and returns a success or failure
 * result as a JSON string. The manager is created on the first invoke and kept for all later
 * calls, so a socket id created by one event can be bound, used and closed by later ones. The
 * expected order is create, then bind, then send, with close at any point after create. onDestroy
 * closes whatever the manager holds. Incoming datagrams never pass through this class; the manager
 * pushes them to the host directly.
 */
package com.syvonix.lib.applet.api.udp

import android.util.Base64
import com.syvonix.lib.applet.api.SyncApi
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.isEmpty
import org.json.JSONObject

class UdpApi(private val host: Host) : SyncApi(host.activity) {
    companion object {
        /**
         * Each constant is both an event name that invoke accepts and the api name put into that
         * event's success or failure result.
         */
        private const val CREATE_UDP_SOCKET = "createUDPSocket"
        private const val BIND_UDP_PORT = "bindUDPPort"
        private const val SEND_UDP_MESSAGE = "sendUDPMessage"
        private const val CLOSE_UDP_SOCKET = "closeUDPSocket"
    }

    /**
     * Built on the first invoke rather than at construction; onDestroy checks initialization so an
     * api that was never called does not build a manager only to close it.
     */
    private lateinit var udpSocketManager: UdpSocketManager

    /**
     * Lists exactly the events invoke handles; any other event falls to invoke's null branch.
     */
    override fun apis(): Array<String> {
        return arrayOf(
                CREATE_UDP_SOCKET,
                BIND_UDP_PORT,
                SEND_UDP_MESSAGE,
                CLOSE_UDP_SOCKET
        )
    }

    /**
     * Only registers the id; no network socket exists until bind. A blank or missing socketId
     * fails with its raw value in the message, and a duplicate id fails without replacing the
     * existing entry.
     */
    private fun createSocket(param: JSONObject): String {
        return if (param.isEmpty) {
            getFailureRes(CREATE_UDP_SOCKET, "param is empty").toString()
        } else {
            param.optString("socketId")?.takeIf { it.isNotBlank() }?.let { socketId ->
                if (udpSocketManager.createSocket(socketId)) {
                    getSuccessRes(CREATE_UDP_SOCKET).toString()
                } else {
                    getFailureRes(CREATE_UDP_SOCKET, "UDP Socket with socketId $socketId already exist").toString()
                }
            } ?: getFailureRes(CREATE_UDP_SOCKET, "socketId is ${param.optString("socketId")}").toString()
        }
    }

    /**
     * Fails only for an unknown id; closing does not unregister it, so createSocket with the same
     * id keeps failing afterwards.
     */
    private fun closeSocket(param: JSONObject): String {
        return if (param.isEmpty) {
            getFailureRes(CLOSE_UDP_SOCKET, "param is empty").toString()
        } else {
            param.optString("socketId")?.takeIf { it.isNotBlank() }?.let { socketId ->
                if (udpSocketManager.closeSocket(socketId)) {
                    getSuccessRes(CLOSE_UDP_SOCKET).toString()
                } else {
                    getFailureRes(CLOSE_UDP_SOCKET, "UDP Socket with socketId $socketId does not exist").toString()
                }
            } ?: getFailureRes(CLOSE_UDP_SOCKET, "socketId is ${param.optString("socketId")}").toString()
        }
    }

    private fun bindPort(param: JSONObject): String {
        return if (param.isEmpty) {
            getFailureRes(BIND_UDP_PORT, "param is empty").toString()
        } else {
            param.optString("socketId")?.takeIf { it.isNotBlank() }?.let { socketId ->
                val port = param.optInt("port", -1)
                val (boundPort, errorMsg) = udpSocketManager.bind(socketId, if (port == -1) null else port)
                // A null port means the open failed or the id is unknown; the manager's error text
                // is used when present, otherwise the port value itself.
                if (boundPort == null || boundPort < 0) {
                    getFailureRes(BIND_UDP_PORT, errorMsg.takeIf { it.isNullOrBlank().not() }
                            ?: "bound port is $boundPort").toString()
                } else {
                    // The result carries the port actually bound, which the caller needs when the
                    // system picked it.
                    getSuccessRes(BIND_UDP_PORT).put("port", boundPort).toString()
                }
            } ?: getFailureRes(BIND_UDP_PORT, "socketId is ${param.optString("socketId")}").toString()
        }
    }

    /**
     * Checks socketId, address, port and message in that order and stops at the first failure; the
     * message must be Base64 text and is decoded to raw bytes before sending.
     */
    private fun sendMessage(param: JSONObject): String {
        return if (param.isEmpty) {
            getFailureRes(SEND_UDP_MESSAGE, "param is empty").toString()
        } else {
            param.optString("socketId")?.takeIf { it.isNotBlank() }?.let { socketId ->
                param.optString("address")?.takeIf { it.isNotBlank() }?.let { address ->
                    val port = param.optInt("port", -1)
                    // Only a missing or non-numeric port is rejected here; other out-of-range
                    // values reach the packet constructor, whose exception text comes back as the
                    // failure.
                    if (port == -1) {
                        getFailureRes(SEND_UDP_MESSAGE, "port is $port").toString()
                    } else {
                        // True for both a missing key and an explicit JSON null.
                        if (param.isNull("message")) {
                            getFailureRes(SEND_UDP_MESSAGE, "message is null").toString()
                        } else {
                            val message = try {
                                Base64.decode(param.optString("message"), Base64.DEFAULT)
                            } catch (e: IllegalArgumentException) {
                                // Returns from sendMessage directly, skipping the length and send
                                // steps.
                                return getFailureRes(SEND_UDP_MESSAGE, "message is not valid Base64").toString()
                            }
                            // A missing offset reads as 0.
                            val offset = param.optInt("offset")
                            // A missing or negative length sends the rest of the decoded payload from offset, e.g. a
                            // 12-byte message with no length sends 12 bytes from offset 0.
                            val length = param.optInt("length", -1).let {
                                if (it < 0) {
                                    message.size - offset
                                } else {
                                    it
                                }
                            }
                            // Offset and length are not range-checked here; when they fall outside
                            // the decoded bytes the packet constructor in UdpSocket.send throws,
                            // and its message is returned as the failure.
                            val error = udpSocketManager.send(socketId, address, port, message, offset, length)
                            if (error == null) {
                                getSuccessRes(SEND_UDP_MESSAGE).toString()
                            } else {
                                getFailureRes(SEND_UDP_MESSAGE, error).toString()
                            }
                        }
                    }
                } ?: getFailureRes(SEND_UDP_MESSAGE, "address is ${param.optString("address")}").toString()
            } ?: getFailureRes(SEND_UDP_MESSAGE, "socketId is ${param.optString("socketId")}").toString()
        }
    }

    /**
     * A null result tells the caller this api does not handle the event.
     */
    override fun invoke(event: String, param: JSONObject): String? {
        if (!::udpSocketManager.isInitialized) {
            udpSocketManager = UdpSocketManager(host)
        }
        return when (event) {
            CREATE_UDP_SOCKET -> createSocket(param)
            BIND_UDP_PORT -> bindPort(param)
            SEND_UDP_MESSAGE -> sendMessage(param)
            CLOSE_UDP_SOCKET -> closeSocket(param)
            else -> null
        }
    }

    /**
     * Stops every receive thread and empties the registry when the host goes away.
     */
    override fun onDestroy() {
        if (::udpSocketManager.isInitialized) {
            udpSocketManager.closeAll()
        }
    }
}
