/*
 * Gson-mapped pair of API name and URL; either field may be null.
 */
package com.syvonix.lib.applet.sdk.model

import com.google.gson.annotations.SerializedName

data class FetchApi(
    @SerializedName("apiName")
    val apiName: String?,
    @SerializedName("url")
    val url: String?
)
