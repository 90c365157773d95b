/*
 * Pairs a media type with its URL, read from the mediaType and mediaUrl keys.
 */
package com.syvonix.lib.applet.sdk.model

import com.google.gson.annotations.SerializedName

data class FinMediaInfo(
    @SerializedName("mediaType")
    val mediaType: FinMediaType,
    @SerializedName("mediaUrl")
    val mediaUrl: String
)
