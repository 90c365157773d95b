package com.syvonix.lib.applet.rest.model

import com.syvonix.lib.applet.net.tls.signParams

/** Asks the store for an applet's domain certificates, naming those already held by domain. */
data class DomainCrtReq(
    val appId: String,
    val crts: Map<String, ValidateDomainCrtValue>?
) : BaseReq() {

    override fun generateSign(sdkSecret: String, encryptionType: String) {
        sign = signParams(sdkSecret, encryptionType, "appId=$appId", "timestamp=$timestamp", "uuid=$uuid")
    }
}
