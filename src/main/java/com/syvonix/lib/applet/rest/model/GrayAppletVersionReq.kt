package com.syvonix.lib.applet.rest.model

import com.syvonix.lib.applet.net.tls.signParams

/** Asks the store which release (gray or full) of an applet these device and user properties get. */
data class GrayAppletVersionReq(
    val appId: String,
    val grayVersionConfigs: List<GrayAppletVersionConfig>,
    val exp: Exp
) : BaseReq() {

    override fun generateSign(sdkSecret: String, encryptionType: String) {
        sign = signParams(sdkSecret, encryptionType, "appId=$appId", "timestamp=$timestamp", "uuid=$uuid")
    }

    /** The sign of an encrypted request: it covers the properties sent too. */
    fun generateSignV2(sdkSecret: String, encryptionType: String) {
        val configs = grayVersionConfigs.sortedBy { it.key }.map { "${it.key}=${it.value}" }
        sign = signParams(
            sdkSecret, encryptionType,
            *(listOf("appId=$appId") + configs + listOf("timestamp=$timestamp", "uuid=$uuid")).toTypedArray()
        )
    }
}
