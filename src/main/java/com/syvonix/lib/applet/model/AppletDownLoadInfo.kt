package com.syvonix.lib.applet.model

/** The outcome of downloading one applet's package: where it lies, or why it failed. */
data class AppletDownLoadInfo(
    val appId: String,
    val isSuccess: Boolean,
    val path: String? = null,
    val version: String? = null,
    val errorMsg: String? = null
)
