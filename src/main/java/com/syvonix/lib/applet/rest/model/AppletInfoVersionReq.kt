package com.syvonix.lib.applet.rest.model

import com.syvonix.lib.applet.net.tls.signParams

/** Asks the store for one version (sequence) of an applet, for the given member user. */
data class AppletInfoVersionReq(
    val appId: String,
    val sequence: Int,
    val userId: String?
) : BaseReq() {

    override fun generateSign(sdkSecret: String, encryptionType: String) {
        sign = signParams(
            sdkSecret, encryptionType, "appId=$appId", "sequence=$sequence",
            "timestamp=$timestamp", "userId=$userId", "uuid=$uuid"
        )
    }
}
