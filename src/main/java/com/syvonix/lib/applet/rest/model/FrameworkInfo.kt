package com.syvonix.lib.applet.rest.model

/** The applet framework (base library) a store serves: its version and where its package lies. */
data class FrameworkInfo(
    val version: String? = null,
    val downUrl: String? = null,
    val downMd5: String? = null,
    val ftpkgUrl: String? = null,
    val ftpkgSha256: String? = null
) {
    constructor(frameworkVersion: String) : this(version = frameworkVersion)
}
