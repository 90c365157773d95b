/*
 * Records timing and size figures for an OkHttp call by storing values from EventListener
 * callbacks in plain fields. toMap later turns them into a report with rtt, throughput and a
 * network type code. Timestamps are wall-clock milliseconds, and a field stays 0 if its event
 * never fires. Every event overwrites the fields, so one instance describes one call only if it is
 * not shared.
 */
package com.syvonix.lib.applet.api.download

import android.content.Context

import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import com.syvonix.lib.applet.modules.common.NetworkUtils2

import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

class TimingEventListener : EventListener() {
    /**
     * fetchStart is set first by callStart and then replaced by dnsStart when a DNS lookup
     * happens.
     */
    private var fetchStart = 0L
    private var domainLookUpStart = 0L
    private var domainLookUpEnd = 0L
    private var connectStart = 0L
    private var connectEnd = 0L
    private var sslConnectStart = 0L
    private var sslConnectEnd = 0L
    private var requestStart = 0L
    private var requestEnd = 0L
    private var responseStart = 0L
    private var responseEnd = 0L
    private var rtt = 0L
    private var port = 0
    private var socketReused = false
    private var peerIP = ""
    private var protocol = "unknown"
    private var requestBodySize = 0L
    private var responseBodySize = 0L
    private var requestHeaderSize = 0L
    private var responseHeaderSize = 0L

    // 整个请求期间收发数据的吞吐量，单位 kbps
    private fun getThroughputKbps(): Long {
        // The time span is in seconds and the summed value is in bits (bytes × 8), so the result
        // is kilobits per second: 2000 bytes over 500 ms gives 16000 / 1024 / 0.5 = 31.25, stored
        // as 31.
        val timeDiff = (responseEnd - requestStart) / 1000.0
        val bytesPerSecond =
            (requestBodySize + requestHeaderSize + responseBodySize + responseHeaderSize) * 8
        return (bytesPerSecond / 1024 / timeDiff).toLong()
    }

    // 响应阶段的下行吞吐量，单位 kbps
    private fun getDownstreamThroughputKbps(): Long {
        // Only the response phase counts here: from the first response header to the end of the
        // body, response bytes only.
        val timeDiff = (responseEnd - responseStart) / 1000.0
        val bytesPerSecond =
                (responseBodySize + responseHeaderSize) * 8
        return (bytesPerSecond / 1024 / timeDiff).toLong()
    }

    override fun dnsStart(call: Call, domainName: String) {
        // OkHttp fires dnsStart after callStart, so when a lookup is made, fetchStart and
        // requestStart move to the DNS start time.
        fetchStart = System.currentTimeMillis()
        domainLookUpStart = fetchStart
        requestStart = fetchStart
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        domainLookUpEnd = System.currentTimeMillis()
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        connectStart = System.currentTimeMillis()
        // An unresolved address has no host address, so peerIP stays empty.
        peerIP = inetSocketAddress.address?.hostAddress ?: ""
        port = inetSocketAddress.port
    }

    override fun callStart(call: Call) {
        fetchStart = System.currentTimeMillis()
        requestStart = fetchStart
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        // A new connection sets connectStart before it is acquired, so this is true only when no
        // connect happened on this listener, as with a pooled connection.
        socketReused = connectStart == 0L
    }

    override fun secureConnectStart(call: Call) {
        sslConnectStart = System.currentTimeMillis()
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        sslConnectEnd = System.currentTimeMillis()
    }

    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        connectEnd = System.currentTimeMillis()
        // OkHttp's Protocol.toString gives the protocol's identifier, such as "h2".
        this.protocol = protocol?.toString() ?: "unknown"
    }

    override fun requestHeadersEnd(call: Call, httpRequest: Request) {
        // This header-time estimate can be -1 when the body length is unknown; requestBodyEnd
        // replaces it with the bytes actually sent.
        httpRequest.body?.contentLength()?.let { requestBodySize = it }
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        requestBodySize = byteCount
    }

    override fun requestHeadersStart(call: Call) {
    }

    override fun responseHeadersStart(call: Call) {
        responseStart = System.currentTimeMillis()
        // requestStart may be the call or DNS start, so rtt also includes DNS and connect time;
        // starting at 1000 with headers at 1250 gives 250.
        rtt = responseStart - requestStart
    }

    override fun responseHeadersEnd(call: Call, httpResponse: Response) {
        // This is an estimate that can be -1; responseBodyEnd replaces it with the real byte count
        // once the body is read.
        httpResponse.body?.contentLength()?.let { responseBodySize = it }
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        responseEnd = System.currentTimeMillis()
        // requestEnd is not set when the request finishes sending; it takes the same value as
        // responseEnd.
        requestEnd = responseEnd
        responseBodySize = byteCount
    }

    override fun responseBodyStart(call: Call) {
    }

    // 5g 与 wifi 同样归为 6
    private fun getNetworkTypeCode(context: Context): Int {
        // A null type is treated as "none", giving 1; any string not listed also gives 6, and code
        // 2 is never returned.
        return when (NetworkUtils2.getNetworkType(context) ?: "none") {
            "unknown" -> 0
            "none" -> 1
            "2g" -> 3
            "3g" -> 4
            "4g" -> 5
            else -> 6
        }
    }

    /**
     * Values are read when this is called, so calling before responseBodyEnd leaves the end times
     * and body size at earlier values. The three rtt keys share one value, and the byte counts add
     * the header sizes to the body sizes.
     */
    fun toMap(context: Context): Map<String, Any> {
        return mapOf(
            "fetchStart" to fetchStart,
            "domainLookUpStart" to domainLookUpStart,
            "domainLookUpEnd" to domainLookUpEnd,
            "connectStart" to connectStart,
            "connectEnd" to connectEnd,
            "SSLconnectionStart" to sslConnectStart,
            "SSLconnectionEnd" to sslConnectEnd,
            "requestStart" to requestStart,
            "requestEnd" to requestEnd,
            "responseStart" to responseStart,
            "responseEnd" to responseEnd,
            "rtt" to rtt,
            "estimate_nettype" to getNetworkTypeCode(context),
            "httpRttEstimate" to rtt,
            "transportRttEstimate" to rtt,
            "downstreamThroughputKbpsEstimate" to getDownstreamThroughputKbps(),
            "throughputKbps" to getThroughputKbps(),
            "peerIP" to peerIP,
            "port" to port,
            "socketReused" to socketReused,
            "sendBytesCount" to requestBodySize + requestHeaderSize,
            "receivedBytedCount" to responseBodySize + responseHeaderSize,
            "protocol" to protocol,
            "usingHighPerformanceMode" to false
        )
    }
}
