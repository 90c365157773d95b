package com.syvonix.lib.applet.rest.model

import com.google.gson.annotations.SerializedName

/**
 * One file of an applet's package list; an offline start copies each by its file name.
 */
data class Package(
    @SerializedName("filename")
    val filename: String?
)
