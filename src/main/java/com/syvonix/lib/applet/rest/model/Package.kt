package com.syvonix.lib.applet.rest.model

import com.google.gson.annotations.SerializedName

/**
 * One file of an applet's package list; an offline start copies each by its file name. A
 * sub-package also names its pages under its root, where it is downloaded from and its digests;
 * an encrypted one gets the password it is opened with once downloaded.
 */
data class Package(
    @SerializedName("filename")
    val filename: String?,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("root")
    val root: String? = null,
    @SerializedName("pages")
    val pages: List<String?>? = null,
    @SerializedName("independent")
    val independent: Boolean? = null,
    @SerializedName("fileUrl")
    val fileUrl: String? = null,
    @SerializedName("fileMd5")
    val fileMd5: String? = null,
    @SerializedName("ftpkgUrl")
    val ftpkgUrl: String? = null,
    @SerializedName("ftpkgSha256")
    val ftpkgSha256: String? = null
) {
    var password: String? = null
}
