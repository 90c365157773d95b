/*
 * A request naming an applet and two user ids. generateSign stamps the current time first, because
 * the timestamp is one of the key=value strings that are signed in a fixed order together with
 * uuid.
 */
package com.syvonix.lib.applet.modules.favorite.req

import com.syvonix.lib.applet.net.tls.signParams
import com.syvonix.lib.applet.rest.model.BaseReq

data class AppletFavoriteStateChangeReq(val appId: String, val currentUserId: String, val encryptedUserId: String) :
    BaseReq() {
    override fun generateSign(sdkSecret: String, encryptionType: String) {
        timestamp = System.currentTimeMillis()
        sign = signParams(
            sdkSecret, encryptionType,
            "appId=$appId", "currentUserId=$currentUserId", "encryptedUserId=$encryptedUserId",
            "timestamp=$timestamp", "uuid=$uuid"
        )
    }
}
