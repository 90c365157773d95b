/*
 * Request that reports a user's template authorization list for a mini app, with a timestamped
 * signature.
 */
package com.syvonix.lib.applet.rest.model

import com.syvonix.lib.applet.net.tls.signParams

data class AppletTemplateAuthReq(
        val miniAppId: String,
        val userId: String,
        val source: Int,
        val list: List<TemplateReportAuthInfo>
) : BaseReq() {

    override fun generateSign(sdkSecret: String, encryptionType: String) {
        // The timestamp is refreshed before signing so each call signs the current time; list is
        // not among the signed fields.
        timestamp = System.currentTimeMillis()
        sign = signParams(sdkSecret, encryptionType,
                "miniAppId=$miniAppId",
                "source=$source",
                "timestamp=$timestamp",
                "userId=$userId",
                "uuid=$uuid"
        )
    }
}
