package com.syvonix.lib.applet.rest.model

import com.google.gson.annotations.SerializedName
import com.syvonix.lib.applet.sdk.model.FetchMenuInfoItem

/** The store's items of an applet's more menu, with their images (light and dark). */
data class MenuInfo(
    @SerializedName("list")
    val list: List<FetchMenuInfoItem?>?
)
