package com.syvonix.lib.applet.sdk.model

import com.google.gson.annotations.SerializedName

/**
 * displayStatus is null when the raw status matches no AppletStatus ordinal.
 */
data class FetchBindAppletInfo(
    val miniAppId: String,
    val name: String,
    val appClass: String,
    @SerializedName("displayStatus")
    private var tmpStatus: Int,
    val desc: String,
    val detailDesc: String,
    var logo: String,
    val isForbidden: Boolean
) {

    // Drops a trailing slash and prefixes a relative logo path with the server address
    var apiServer: String = ""
        internal set(value) {
            field = if (value.endsWith("/")) {
                value.substring(0, value.length - 1)
            } else {
                value
            }
            if (!logo.startsWith("http")) {
                logo = apiServer + logo
            }
        }

    // The raw status is the ordinal of the matching AppletStatus
    val displayStatus: AppletStatus?
        get() = AppletStatus.values().find { it.ordinal == tmpStatus }
}
