/*
 * Exposes four JS-callable APIs that create, connect, send on and close TCP sockets, reading each
 * call's JSON parameters and passing them to a TcpSocketManager built on the first invoke. Each
 * API answers its callback at once with success or a failure message. The socket's later
 * connection, data, errors and closure reach the page only as onTCPEvent messages from the
 * manager. onDestroy closes every socket, but only if some call ever created the manager.
 */
package com.syvonix.lib.applet.api.tcp

import android.util.Base64
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

class TcpSocketModule(private val host: Host) : BaseApi(host.activity) {
    companion object {
        private const val TAG = "TCPSocketModule"
    }

    private lateinit var tcpSocketManager: TcpSocketManager
    override fun apis(): Array<String> {
        return arrayOf(
            "createTCPSocket",
            "connectTCPSocket",
            "sendTCPMessage",
            "closeTCPSocket"
        )
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d(TAG, "invoke event:$event, param:$param")
        // The manager is created here rather than in the constructor, so onDestroy must check
        // isInitialized before using it.
        if (!::tcpSocketManager.isInitialized) {
            tcpSocketManager = TcpSocketManager(host)
        }
        // A missing socketId becomes an empty string from optString and is then used as an
        // ordinary id.
        val socketId = param.optString("socketId")
        when (event) {
            "createTCPSocket" -> createSocket(socketId, callback)
            "connectTCPSocket" -> connectSocket(socketId, param, callback)
            "sendTCPMessage" -> sendMessage(socketId, param, callback)
            "closeTCPSocket" -> closeSocket(socketId, param, callback)
        }

    }

    override fun onDestroy() {
        if (::tcpSocketManager.isInitialized) {
            tcpSocketManager.closeAll()
        }
    }

    private fun createSocket(socketId: String, callback: ICallback) {
        val errMsg = tcpSocketManager.createSocket(socketId)

        if (errMsg == null) {
            callback.onSuccess(null)
        } else {
            fail(callback, errMsg)
        }
    }

    private fun connectSocket(socketId: String, param: JSONObject, callback: ICallback) {
        val address = param.optString("address")
        // A missing port becomes -1, which TcpSocket rejects with code -4 after the connect is
        // queued.
        val port = param.optInt("port", -1)
        val optTimeout = param.optDouble("timeout", 2.0)
        // The parameter is in seconds and the socket wants milliseconds; a missing, zero or
        // negative value uses 2 seconds, so 1.5 gives 1500 and -3 gives 2000.
        val timeout = ((if (optTimeout <= 0) 2.0 else optTimeout) * 1000).toInt()

        // Success here only means the socket id exists and the connect was queued.
        val errMsg = tcpSocketManager.connect(socketId, address, port, timeout)
        if (errMsg == null) {
            callback.onSuccess(null)
        } else {
            fail(callback, errMsg)
        }
    }

    private fun sendMessage(socketId: String, param: JSONObject, callback: ICallback) {
        // A null or missing message fails the call.
        if (param.isNull("message")) {
            fail(callback, "message is null")
            return
        }
        val message = param.optString("message")
        // The message is Base64, the same encoding used for received data. Malformed input fails
        // the call.
        val decodeByte = try {
            Base64.decode(message, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            fail(callback, "message is not valid Base64")
            return
        }
        // As with connect, a null errMsg means the write was queued, not that it reached the peer;
        // write failures arrive later as onError events.
        val errMsg = tcpSocketManager.sendData(socketId, decodeByte)
        if (errMsg == null) {
            callback.onSuccess(null)
        } else {
            fail(callback, errMsg)
        }
    }



    private fun closeSocket(socketId: String, param: JSONObject, callback: ICallback) {
        // The manager runs close on this thread, so for a socket that never connected, its -1
        // onError event is sent before this callback succeeds.
        val errMsg = tcpSocketManager.closeSocket(socketId)
        if (errMsg == null) {
            callback.onSuccess(null)
        } else {
            fail(callback, errMsg)
        }
    }


}
