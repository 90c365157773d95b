/*
 * Builds the request for a user's crypto key and signs it with appId, timestamp, uuid and one user
 * identifier.
 */
package com.syvonix.lib.applet.rest.model

import com.syvonix.lib.applet.modules.ext.hasText
import com.syvonix.lib.applet.net.tls.signParams

data class UserCryptoKeyReq(
    private val appId: String,
    private val userId: String?,
    private val encryptedUserId: String?
) : BaseReq() {

    /**
     * Uses encryptedUserId when it has text and otherwise falls back to userId; both branches list
     * their parameter strings in alphabetical key order.
     */
    override fun generateSign(sdkSecret: String, encryptionType: String) {
        sign = if (encryptedUserId.hasText()) {
            signParams(
                sdkSecret, encryptionType, "appId=${appId}", "encryptedUserId=${encryptedUserId}",
                "timestamp=${timestamp}", "uuid=${uuid}"
            )
        } else {
            signParams(
                sdkSecret, encryptionType, "appId=${appId}", "timestamp=${timestamp}",
                "userId=${userId}", "uuid=${uuid}"
            )
        }
    }
}
