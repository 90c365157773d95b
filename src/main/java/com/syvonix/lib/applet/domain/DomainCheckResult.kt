package com.syvonix.lib.applet.domain

/** Whether an applet may reach a url, and the reason it is refused. */
enum class DomainCheckResult(val reason: String) {
    LEGAL(""),
    ILLEGAL_IN_BLACKLIST("url in blacklist"),
    ILLEGAL_NOT_IN_DOMAIN_LIST("url not in domain list"),
    ILLEGAL_PORT_EXCEEDS_LIMIT("port exceeds limit");

    fun isLegal() = this == LEGAL
}
