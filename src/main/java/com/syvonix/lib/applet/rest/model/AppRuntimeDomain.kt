package com.syvonix.lib.applet.rest.model

/** The domains an applet may reach: per service, business (web views), and the white and black lists. */
data class AppRuntimeDomain(
    val business: Domains?,
    val service: Service?,
    val whitelist: Domains?,
    val blacklist: Domains?
) {
    data class Domains(val domains: List<String>?)

    data class Service(
        val request: List<String>?,
        val download: List<String>?,
        val upload: List<String>?,
        val socket: List<String>?
    )
}
