/*
 * Wraps one DatagramSocket with a background thread that receives datagrams and hands each to the
 * Callback as Base64 text with the sender's address, family and port. bind opens the socket and
 * starts the thread; close stops the loop, interrupts the thread and closes the socket, which also
 * wakes a blocked receive. running, socket and localPort are volatile because the receive thread
 * reads them while other threads change them. The loop compares the socket it started with against
 * the current one to tell a deliberate close or rebind from a real receive failure.
 */
package com.syvonix.lib.applet.api.udp

import android.util.Base64
import com.syvonix.lib.applet.modules.log.FLog
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.Inet6Address
import java.net.InetAddress
import java.net.SocketException

class UdpSocket(val socketId: String, private val callback: Callback) {
    companion object {
        private const val logTag = "UDPSocket"
    }

    /**
     * receive truncates any datagram longer than 1024 bytes to this buffer; buffer and packet
     * belong to this object, so they outlive each rebind.
     */
    private val receiveByte by lazy { ByteArray(1024) }
    private val datagramPacket by lazy { DatagramPacket(receiveByte, receiveByte.size) }
    @Volatile private var socket: DatagramSocket? = null
    private var receiverThread: Thread? = null
    @Volatile private var running = false
    @Volatile private var localPort: Int? = null

    interface Callback {
        fun onMessage(socketId: String, address: String, family: String, port: Int, size: Int, message: String)
        fun onError(errMsg: String)
    }

    private fun receiveLoop() {
        // Captured once so a later bind that replaces socket does not redirect this loop; the old
        // loop keeps its own socket until that socket is closed.
        val loopSocket = socket
        while (running) {
            try {
                loopSocket?.receive(datagramPacket)
            } catch (e: Exception) {
                // A local close or a later bind ended this loop; the shared state then belongs to
                // the next socket.
                if (!running || socket !== loopSocket) break
                e.printStackTrace()
                callback.onError(e.message ?: "")
                close()
                break
            }
            // receive sets length to the bytes actually read, so only that slice is encoded; e.g.
            // a 5-byte datagram becomes an 8-character Base64 string.
            val length = datagramPacket.length
            val message = Base64.encodeToString(datagramPacket.data, 0, length, Base64.NO_WRAP)
            FLog.d(logTag, "receiveMessage message : $message")
            val address = datagramPacket.address
            val family = if (address is Inet6Address) "IPv6" else "IPv4"
            val hostAddress = address.hostAddress
            val port = datagramPacket.port
            callback.onMessage(socketId, hostAddress, family, port, length, message)
            // receive shrinks the packet length to the last datagram's size, so it is reset to
            // full capacity before the next one.
            datagramPacket.length = 1024
        }
    }

    private fun startReceiveThread() {
        // Set before start so the loop does not see a stale false and exit at once
        running = true
        receiverThread = Thread { receiveLoop() }.apply { start() }
    }

    /**
     * @return second -> errorMsg
     */
    fun bind(port: Int?): Pair<Int?, String?> {
        // With a port, it opens a socket on that port, first closing any socket bound to a
        // different port; without one, it opens on a system-chosen port only when nothing is bound
        // yet and otherwise just returns the current port. If the requested port equals the bound
        // one, the old socket stays open, so a failed reopen returns the old port together with
        // the error.
        var e: SocketException? = null
        port?.let { bindPort ->
            if (localPort == null) {
                try {
                    socket = DatagramSocket(bindPort)
                    // Read back from the socket so an ephemeral bind reports its real number.
                    localPort = socket?.localPort
                    startReceiveThread()
                } catch (exception: SocketException) {
                    e = exception
                    exception.printStackTrace()
                }
            } else {
                if (bindPort != localPort) {
                    // Closing first ends the old receive loop and frees its port before the new
                    // socket opens.
                    close()
                }
                try {
                    socket = DatagramSocket(bindPort)
                    localPort = socket?.localPort
                    startReceiveThread()
                } catch (exception: SocketException) {
                    e = exception
                    exception.printStackTrace()
                }
            }
        } ?: run {
            if (localPort == null) {
                try {
                    socket = DatagramSocket()
                    localPort = socket?.localPort
                    startReceiveThread()
                } catch (exception: SocketException) {
                    e = exception
                    exception.printStackTrace()
                }
            }
        }
        // The error text is null when no open failed.
        return localPort to e?.localizedMessage
    }

    fun close() {
        // Cleared before the socket closes so the woken receive loop sees it stopped and exits
        // without reporting an error.
        running = false
        try {
            receiverThread?.interrupt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        socket?.close()
        // A null port makes the next bind open a new socket.
        localPort = null
    }

    /**
     * @return null -> success, otherwise -> fail's errorMsg
     */
    fun send(address: String, port: Int, message: ByteArray, offset: Int, length: Int): String? {
        FLog.d(logTag, "sendMessage : $address, $port, $message, $offset, $length")
        try {
            // InetAddress.getByName accepts host names as well as literal addresses; its
            // exceptions, like those of the packet constructor and send, are returned as text
            // rather than thrown.
            socket?.send(DatagramPacket(message, offset, length, InetAddress.getByName(address), port))
            if (FLog.isEnableLog()) {
                // String(message) reads the raw bytes as text only for the log.
                FLog.d(logTag, "sendMessage succeed : ${String(message)}, $address, $port")
            }
        } catch (e: Exception) {
            if (FLog.isEnableLog()) {
                FLog.d(logTag, "sendMessage failed : ${String(message)}, $address, $port")
            }
            // A message-less exception still yields a non-null string, so the caller sees a
            // failure.
            return e.message ?: ""
        }
        return null
    }
}
