/*
 * Holds one package entry as Gson reads it from JSON, with each key fixed by @SerializedName so
 * renaming a property keeps the wire format.
 */
package com.syvonix.lib.applet.sdk.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, since Gson leaves absent keys null; only fileUrl is var, so callers can
 * replace it after parsing.
 */
data class FetchPackage(
    @SerializedName("fileMd5")
    val fileMd5: String?,
    @SerializedName("fileUrl")
    var fileUrl: String?,
    @SerializedName("filename")
    val filename: String?,
    @SerializedName("ftpkgUrl")
    val ftpkgUrl: String?,
    @SerializedName("ftpkgSha256")
    val ftpkgSha256: String?,
    @SerializedName("independent")
    val independent: Boolean?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("pages")
    val pages: List<String>?,
    @SerializedName("root")
    val root: String?
)
