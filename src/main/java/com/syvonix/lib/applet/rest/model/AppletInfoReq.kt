package com.syvonix.lib.applet.rest.model

import com.syvonix.lib.applet.net.tls.signParams

/** Asks the store for one applet's info by its code id, for the given user and environment. */
data class AppletInfoReq(
    val apiServer: String,
    val codeId: String,
    val ext: List<AppletInfoReqExt>,
    val userInfo: List<AppletInfoReqExt>,
    val envVersion: String
) : BaseReq() {

    override fun generateSign(sdkSecret: String, encryptionType: String) {
        sign = signParams(
            sdkSecret, encryptionType, "apiServer=$apiServer", "codeId=$codeId",
            "envVersion=$envVersion", "timestamp=$timestamp", "uuid=$uuid"
        )
    }
}
