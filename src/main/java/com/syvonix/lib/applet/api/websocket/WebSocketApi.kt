/*
 * Gives applets three WebSocket events (create, send, close) and delegates the actual socket work
 * to a WebSocketManager. The manager is built on the first invoke and destroyed in onDestroy only
 * if it was ever built. Each handler validates its params, calls the manager and maps the returned
 * value, where null means success and a string is the error message, to onSuccess(null) or fail.
 * Creation additionally checks the URL scheme and the host's domain rules before any socket is
 * opened.
 */
package com.syvonix.lib.applet.api.websocket

import android.util.Base64

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.api.illegalDomain
import okio.ByteString.Companion.toByteString
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.isWebSocketUrl
import com.syvonix.lib.applet.modules.ext.toList
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.referer

import org.json.JSONObject

class WebSocketApi(private val host: Host) : BaseApi(host.activity) {

    companion object {
        private const val TAG = "WebSocketModule"
    }

    /**
     * lateinit so the manager exists only once an event arrives; onDestroy checks isInitialized,
     * so destroying an api that never handled an event does nothing.
     */
    private lateinit var webSocketManager: WebSocketManager

    override fun apis(): Array<String> {
        return arrayOf(
            "createSocketTask",
            "closeSocket",
            "sendSocketMessage"
        )
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d(TAG, "invoke event:${event}, param:${param}")
        if (!::webSocketManager.isInitialized) {
            webSocketManager = WebSocketManager(host)
        }
        when (event) {
            "sendSocketMessage" -> sendSocketMessage(param, callback)
            "closeSocket" -> closeSocket(param, callback)
            "createSocketTask" -> createSocketTask(param, callback)
        }
    }

    override fun onDestroy() {
        if (::webSocketManager.isInitialized) {
            webSocketManager.destroy()
        }
    }

    private fun closeSocket(param: JSONObject, callback: ICallback) {
        val socketId = param.optString("socketId")
        // A missing code defaults to 1000; for example 2000 is rejected here, while 1000 or 3500
        // pass.
        val code = param.optInt("code", 1000)
        // Only the normal closure code or application codes are accepted
        if (!((code == 1000) || (code in 3000..4999))) {
            fail(
                callback,
                "closeSocket:fail wcwss invalid code, the code must be either 1000, or between 3000 and 4999"
            )
            return
        }
        val reason = param.optString("reason")
        val errorMsg = webSocketManager.closeSocket(socketId, code, reason)
        if (errorMsg == null) {
            // The closed state (code and reason) is stored under socketId only after the manager
            // accepted the close.
            webSocketManager.putBean(socketId, ClosedBean(code, reason))
            callback.onSuccess(null)
        } else {
            fail(callback, errorMsg)
        }
    }

    private fun createSocketTask(param: JSONObject, callback: ICallback) {
        val appInfo = host.finContext

        val domainChecker = appInfo.domainChecker
        // Without a domain checker nothing can be validated, so creation fails with no message.
        if (domainChecker == null) {
            callback.onFail()
            return
        }

        val url = param.optString("url")
        // The scheme check runs first and reports an illegal domain; only a proper ws/wss URL
        // reaches the domain rules.
        if (!isWebSocketUrl(url)) {
            illegalDomain(callback, url)
            return
        }

        val checkResult = domainChecker.checkSocket(url)
        if (!checkResult.isLegal()) {
            callback.illegalDomain("createSocketTask", checkResult)
            return
        }

        val socketId = param.optString("socketId")

        // The applet's header object is reused, and put replaces any Referer key it already had
        // with the host's referer when that is non-empty.
        val headers = param.optJSONObject("header") ?: JSONObject()
        val referer = host.finAppInfo.referer
        if (referer.isNotEmpty()) {
            headers.put("Referer", referer)
        }

        val protocols = param.optJSONArray("protocols").toList<String>()

        // A negative ping interval becomes 0, while a timeout of 0 or less falls back to 60000;
        // for example timeout -5 becomes 60000 and pingInterval -1 becomes 0.
        val pingInterval = param.optLong("pingInterval", 20000L).coerceAtLeast(0L)
        val timeout = param.optLong("timeout", 60000L).let { if (it <= 0) 60000L else it }

        try {
            val errorMsg =
                webSocketManager.createSocket(
                    socketId,
                    url,
                    headers,
                    protocols,
                    timeout,
                    pingInterval
                )
            if (errorMsg == null) {
                callback.onSuccess(null)
            } else {
                fail(callback, errorMsg)
            }
        } catch (e: Exception) {
            // Any exception from createSocket is reported through fail with its message, or an
            // empty string when it has none.
            fail(callback, e.message ?: "")
        }
    }

    private fun sendSocketMessage(param: JSONObject, callback: ICallback) {
        val socketId = param.optString("socketId")
        val data = param.optString("data")
        // When isBase64 is set, malformed input makes Base64.decode throw
        // IllegalArgumentException, which fails the call and returns before anything is sent;
        // otherwise the text is sent as-is.
        val errorMsg = if (param.optBoolean("isBase64")) {
            val msg = try {
                Base64.decode(data, Base64.DEFAULT)
            } catch (e: IllegalArgumentException) {
                fail(callback, e.message ?: "")
                return
            }
            // toByteString(0, msg.size) wraps the whole decoded array as one binary frame.
            webSocketManager.sendBinary(socketId, msg.toByteString(0, msg.size))
        } else {
            webSocketManager.sendMessage(socketId, data)
        }
        if (errorMsg == null) {
            callback.onSuccess(null)
        } else {
            fail(callback, errorMsg)
        }
    }
}
