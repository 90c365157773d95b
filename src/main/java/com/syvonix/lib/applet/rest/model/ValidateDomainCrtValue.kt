package com.syvonix.lib.applet.rest.model

/** A certificate the runtime holds for a domain: its MD5 and whether it has expired. */
data class ValidateDomainCrtValue(
    val md5: String,
    val expired: Boolean
)
