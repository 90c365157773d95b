package com.syvonix.lib.applet.db.entity

/** The certificate an applet's organisation pins for one domain. */
data class DomainCrt(
    val appId: String,
    val domain: String,
    val crt: String?,
    val expired: Boolean
)
