/*
 * Gson-mapped record of one channel's authorization setting for a template; isChecked and
 * updateTime are var, so they can be changed in place after parsing.
 */
package com.syvonix.lib.applet.rest.model

import com.google.gson.annotations.SerializedName

data class TemplateChannelAuthInfo(
    @SerializedName("templateId")
    val templateId: String,
    @SerializedName("channelName")
    val channelName: String,
    @SerializedName("channelCode")
    val channelCode: String,
    @SerializedName("isChecked")
    var isChecked: Boolean,
    @SerializedName("updateTime")
    var updateTime: Long
)
