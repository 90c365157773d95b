package com.syvonix.lib.applet.rest.model

import com.syvonix.lib.applet.net.tls.signParams

/** Asks the store for the versions of an applet that the user (in ext) may open. */
data class GetAppletVersionListReq(
    val appId: String,
    val ext: List<AppletInfoReqExt>
) : BaseReq() {

    override fun generateSign(sdkSecret: String, encryptionType: String) {
        sign = signParams(sdkSecret, encryptionType, "appId=$appId", "timestamp=$timestamp", "uuid=$uuid")
    }
}
