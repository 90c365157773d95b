package com.syvonix.lib.applet.inspector.core.network

import com.syvonix.lib.applet.modules.log.FLog
import java.util.concurrent.atomic.AtomicInteger

/**
 * Reports the traffic of the applets' web sockets to the runtime's log, the inspector this runtime
 * has: each socket under an id of its own, while logging is on.
 */
class NetworkReporter internal constructor() {

    val isEnabled: Boolean
        get() = FLog.isEnableLog()

    fun generateId(): String = "ws-${nextId.incrementAndGet()}"

    fun reportConnect(requestId: String, url: String) = log("$requestId connect $url")

    fun reportClose(requestId: String) = log("$requestId closed")

    fun reportFailure(requestId: String, message: String?) = log("$requestId failed: $message")

    fun reportMessageSent(message: ReportMessage) = log("${message.requestId} sent ${describe(message)}")

    fun reportMessageReceived(message: ReportMessage) = log("${message.requestId} received ${describe(message)}")

    private fun describe(message: ReportMessage): String = when (message) {
        is TextReportMessage -> "text(${message.text.length}): ${message.text}"
        is BinaryReportMessage -> "binary(${message.bytes.size})"
    }

    private fun log(text: String) = FLog.d(TAG, text)

    private companion object {
        const val TAG = "WebSocketInspector"
        val nextId = AtomicInteger()
    }
}

object ReporterFactory {
    @JvmStatic
    fun create(): NetworkReporter = NetworkReporter()
}
