/*
 * Holds one message template parsed through Gson and derives a text authorization result from its
 * enable status and channel statuses.
 */
package com.syvonix.lib.applet.rest.model

import com.google.gson.annotations.SerializedName

data class TemplateInfo(
        @SerializedName("messageTemplateId")
        val messageTemplateId: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("authorizationType")
        var authorizationType: Int,
        @SerializedName("subscribeType")
        val subscribeType: Int,
        @SerializedName("enableStatus")
        val enableStatus: Int,
        @SerializedName("channels")
        val channels: List<TemplateChannelInfo>) {

    /**
     * Body properties sit outside the constructor, so data-class equals, copy and toString ignore
     * them.
     */
    var authResult: String = ""
    var authTipText: String = ""

    /**
     * Order matters: enableStatus 2 gives "ban", a stored "filter" is kept, then any channel with
     * status 1 gives "accept" before any with status 2 gives "reject"; channels [2, 1] yield
     * "accept".
     */
    fun updateAuthResult() {
        if (enableStatus == 2) {
            authResult = "ban"
            return
        }
        if (authResult == "filter") {
            return
        }
        if (channels == null || channels.size == 0) {
            authResult = ""
            return
        }
        channels.forEach {
            if (it.channelStatus == 1) {
                authResult = "accept"
                return
            }
        }
        channels.forEach {
            if (it.channelStatus == 2) {
                authResult = "reject"
                return
            }
        }

        authResult = ""
    }
}
