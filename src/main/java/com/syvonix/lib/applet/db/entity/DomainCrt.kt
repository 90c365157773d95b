package com.syvonix.lib.applet.db.entity

/** The certificate an applet's organisation pins for one domain. */
data class DomainCrt(
    val appId: String,
    var domain: String,
    var crt: String?,
    val expired: Boolean
) {
    /** Every field is a value, so a copy shares nothing with the original. */
    fun deepCopy(): DomainCrt = copy()
}
