/*
 * Gson-mapped channel entry with code, name, status and update time; status and update time are
 * var and can change after parsing.
 */
package com.syvonix.lib.applet.rest.model

import com.google.gson.annotations.SerializedName

data class TemplateChannelInfo(
    @SerializedName("channelCode")
    val channelCode: String,
    @SerializedName("channelName")
    val channelName: String,
    @SerializedName("channelStatus")
    var channelStatus: Int,
    @SerializedName("updateTime")
    var updateTime: Long,
)
