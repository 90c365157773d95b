package com.syvonix.lib.applet.rest.model

/** A store's report rules, as its private report answer carries them. */
data class ReportConfig(
    val reportable: Boolean?,
    val reportMsgTypes: List<String>?,
    val reportMsgSizeThreshold: Int?,
    val reportCountThreshold: Int?,
    val reportInterval: Long?
)
