/*
 * Holds the fields of an applet trace report and signs them; generateSign must run before the
 * request is sent, because it fills the timestamp and sign fields inherited from BaseReq.
 */
package com.syvonix.lib.applet.rest.model

import com.syvonix.lib.applet.net.tls.signParams

/**
 * 小程序轨迹上报
 */
data class AppletTraceReportReq(
    val recordId: String,
    val miniAppId: String,
    val deviceId: String,
    val sdkVersion: String,
    val deviceOs: String,
    val screen: String,
    val netName: String,
    val userId: String
) : BaseReq() {

    override fun generateSign(sdkSecret: String, encryptionType: String) {
        // The timestamp is set first because it is one of the signed values, so every call yields
        // a fresh sign.
        timestamp = System.currentTimeMillis()
        // Pairs are listed in alphabetical key order, with uuid included; a new field must be
        // inserted here in that order.
        sign = signParams(sdkSecret, encryptionType,
            "deviceId=${deviceId}",
            "deviceOs=${deviceOs}",
            "miniAppId=${miniAppId}",
            "netName=${netName}",
            "recordId=${recordId}",
            "screen=${screen}",
            "sdkVersion=${sdkVersion}",
            "timestamp=${timestamp}",
            "userId=${userId}",
            "uuid=${uuid}"
        )
    }
}
