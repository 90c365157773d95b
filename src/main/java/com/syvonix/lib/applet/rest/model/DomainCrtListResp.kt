package com.syvonix.lib.applet.rest.model

/** The store's answer (decoded) with an applet's domain certificates. */
data class DomainCrtListResp(
    val domains: List<DomainCrtItem>?
) {
    data class DomainCrtItem(
        val domain: String?,
        val crt: String?,
        val expired: Boolean?
    )
}
