package com.syvonix.lib.applet.rest.model

/**
 * The applet framework (base library) a store serves: its version and where its package lies,
 * with the package's digests; an encrypted (stream) package gets the password it opens with.
 */
data class FrameworkInfo(
    val version: String = "",
    val downUrl: String = "",
    val downMd5: String = "",
    val ftpkgUrl: String? = null,
    val ftpkgSha256: String? = null,
    val sequence: Int? = null
) {
    constructor(frameworkVersion: String) : this(version = frameworkVersion)

    var password: String? = null
}
