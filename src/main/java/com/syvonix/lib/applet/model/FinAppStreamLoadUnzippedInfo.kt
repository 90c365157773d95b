/*
 * Immutable holder whose seven read-only fields drive data-class equality, hashing and copy().
 */
package com.syvonix.lib.applet.model

data class FinAppStreamLoadUnzippedInfo(
    val appId: String,
    val packName: String,
    val appType: String,
    val appVersion: String,
    val appMd5: String,
    val appFtpkgSha256: String,
    val isSubpackagesLoad: Boolean
)
