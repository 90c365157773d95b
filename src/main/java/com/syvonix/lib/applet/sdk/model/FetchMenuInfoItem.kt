/*
 * Gson-read menu entry; all fields are nullable, so missing JSON keys stay null.
 */
package com.syvonix.lib.applet.sdk.model

import com.google.gson.annotations.SerializedName

/**
 * SerializedName pins each JSON key even if a property is renamed.
 */
data class FetchMenuInfoItem(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("darkImage")
    val darkImage: String?,
    @SerializedName("isBuiltin")
    val isBuiltin: Boolean?
)
