/*
 * Wraps one blocking java.net.Socket under a caller-chosen id and reports every outcome through
 * the listener instead of by return value or exception. connect checks the port and the resolved
 * address, opens the socket, and then runs the read loop on the same calling thread, so it returns
 * only when reading ends. send and close are called from other threads while that loop runs, and
 * the volatile socket and connected fields are the state those threads share. Received chunks are
 * Base64-encoded and wrapped in JSON with remote and local address details before reaching
 * onMessage.
 */
package com.syvonix.lib.applet.api.tcp

import android.util.Base64
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject
import java.net.Inet4Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class TcpSocket(val socketId: String, private val listener: TcpSocketListener) {
    /**
     * Error codes used here are -1 for a wrong state, -4 for a rejected port or address, 1 for a
     * failed lookup, 2 for an invalid port and -2 for I/O failures.
     */
    interface TcpSocketListener {
        fun onConnect(socketId: String)
        fun onMessage(socketId: String, info: JSONObject)
        fun onError(socketId: String, errMsg: String?, errCode: Int)
        fun onClose(socketId: String)
    }

    companion object {
        private const val TAG = "TCPSocket"
    }

    /**
     * Written by connect and read by send and closeSocket on other threads, hence volatile.
     */
    @Volatile
    private var socket: Socket? = null
    /**
     * Set only by notifyConnected and cleared only by close; it gates send and close, and lets
     * receive stay silent when a local close breaks the read.
     */
    @Volatile
    private var connected = false
    /**
     * Checked by connect in addition to every port at or below 1024 and the range 8000 to 8100.
     */
    private val forbiddenPorts by lazy {
        intArrayOf(
            1099,
            1433,
            1521,
            1719,
            1720,
            1723,
            2049,
            2375,
            3128,
            3306,
            3389,
            3659,
            4045,
            5060,
            5061,
            5432,
            5984,
            6379,
            6000,
            6566,
            7001,
            7002,
            8443,
            8888,
            9200,
            9300,
            10051,
            10080,
            11211,
            27017,
            27018,
            27019
        )
    }

    private fun notifyClosed() {
        listener.onClose(socketId)
    }

    private fun notifyConnected() {
        connected = true
        listener.onConnect(socketId)
    }


    /**
     * Blocks the calling thread; after a successful connect it stays in receive until the stream
     * ends or fails. Rejections before a Socket is built send only onError, while failures after
     * that also send onClose. For example, port 80 fails with -4, port 8050 fails through the
     * range check, and port 3000 passes if the host is not loopback.
     */
    fun connect(address: String, port: Int, timeout: Int) {
        if (connected) {
            notifyError("this socket tcp has already connected", -1)
            return
        }

        //过滤端口
        if (port <= 1024 || forbiddenPorts.contains(port) || port in 8000..8100) {
            FLog.d(TAG, "connect fail: 禁止的端口")
            notifyError("connect fail: invalid address $address:$port", -4)
            return
        }
        val ia = try {
            InetAddress.getByName(address)
        } catch (e: Exception) {
            FLog.d(TAG, "connect fail: 无法解析ip地址")
            notifyError("connect socket getaddrinfo fail: ${e.message}", 1)
            return
        }
        //限制本机通信
        if (ia.isLoopbackAddress || ia.isAnyLocalAddress) {
            FLog.d(TAG, "connect fail: 回环地址")
            notifyError("connect fail: invalid address $address:$port", -4)
            return
        }

        try {
            socket = Socket().apply {
                // timeout is in milliseconds; exceeding it throws SocketTimeoutException, which is
                // reported below as -2.
                connect(InetSocketAddress(ia, port), timeout)
            }
            //限制本机通信
            val remoteIA = socket!!.inetAddress
            val localIA = socket!!.localAddress
            val remoteIp = remoteIA.hostAddress
            val localIp = localIA.hostAddress
            // Comparing textual addresses after connecting catches names that resolved to one of
            // this device's own non-loopback addresses, which the earlier check lets through.
            if (remoteIp == localIp) {
                FLog.d(TAG, "connect fail: 禁止与本机IP通信")
                notifyError("connect socket fail: Connection refused", -2)
                // Closed directly rather than through close, so connected stays false and only one
                // onClose is sent.
                closeSocket()
                notifyClosed()
                return
            }
            // onConnect must come before receive, because receive does not return until the
            // connection ends.
            notifyConnected()
            socket?.run {
                receive(this)
            }

        } catch (e: Exception) {
            // InetSocketAddress throws this for a port above 65535, for example 70000, which
            // passes the port filter above.
            if (e is IllegalArgumentException) {
                notifyError("invalid port \"$port\"", 2)
            } else if (e is UnknownHostException) {
                FLog.d(TAG, "connect fail: 未知Host")
                notifyError("connect socket getaddrinfo fail: ${e.message}", 1)
            } else if (e is SocketTimeoutException) {
                notifyError("connect socket fail: timeout", -2)
            } else {
                notifyError("connect socket fail: ${e.message}", -2)
            }

            notifyClosed()

        }

    }

    /**
     * Closes the socket without touching connected or the listener, and ignores exceptions;
     * TcpSocketManager.closeAll also uses it.
     */
    fun closeSocket() {
        try {
            socket?.close()
        } catch (e: Exception) {
        }
    }

    private fun receive(socket: Socket) {
        val remoteIA = socket.inetAddress
        val remoteIp = remoteIA.hostAddress
        val remoteFamily = if (remoteIA is Inet4Address) "IPv4" else "IPv6"
        val remotePort = socket.port
        val localIA = socket.localAddress
        val localIp = localIA.hostAddress
        val localFamily = if (localIA is Inet4Address) "IPv4" else "IPv6"
        val localPort = socket.localPort

        try {
            val inputStream = socket.getInputStream()
            // Each read delivers at most 4096 bytes as one onMessage, so one message from the peer
            // may arrive split over several events, or several may arrive merged.
            val bs = ByteArray(4096)
            var len = 0
            try {
                while (inputStream.read(bs).also { len = it } != -1) {
                    val base64Message =
                        Base64.encodeToString(bs, 0, len, Base64.NO_WRAP)

                    val remoteInfoJson = JSONObject()
                        .put("address", remoteIp)
                        .put("port", remotePort)
                        .put("family", remoteFamily)
                        .put("size", len)

                    val localInfoJson = JSONObject()
                        .put("address", localIp)
                        .put("port", localPort)
                        .put("family", localFamily)

                    val json = JSONObject()
                        .put("message", base64Message)
                        .put("remoteInfo", remoteInfoJson)
                        .put("localInfo", localInfoJson)
                        .put("size", len)

                    listener.onMessage(socketId, json)
                }
                // Reached when the peer closes its side, which is reported through onError.
                notifyError("recv socket fail: remote socket $socketId closed", -2)
            } catch (e: Exception) {
                // close clears connected before closing the socket, so the read exception it
                // causes stays silent while other read failures are reported.
                if (connected) {
                    notifyError("recv socket fail: ${e.message}", -2)
                }
            }
        } catch (e: Exception) {
            notifyError("recv socket fail: ${e.message}", -2)
        }
    }

    fun send(data: ByteArray) {
        if (!connected) {
            notifyError("send socket tcp not call accept or connect", -1)
            return
        }

        socket?.apply {
            try {
                getOutputStream().write(data)
            } catch (e: Exception) {
                notifyError("send socket fail: ${e.message}", -2)
            }
        }
    }

    /**
     * connected is cleared before closing so receive treats the resulting read exception as
     * expected; a socket that never connected only gets onError with -1.
     */
    fun close() {
        if (!connected) {
            notifyError("close socket tcp not call bind or connect", -1)
            return
        }
        connected = false
        closeSocket()
        notifyClosed()
    }

    private fun notifyError(errMsg: String, errCode: Int) {
        listener.onError(socketId, errMsg, errCode)
    }
}
