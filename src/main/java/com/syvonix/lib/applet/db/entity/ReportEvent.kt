package com.syvonix.lib.applet.db.entity

/** A report event as stored until it is sent to the store at [apiUrl]. */
data class ReportEvent(
    val id: String,
    val apiUrl: String,
    val eventType: String?,
    var userId: String?,
    val payload: String?
)
