package com.syvonix.lib.applet.sdk.model

/**
 * One performance entry of an applet (its launch, a route, a script's evaluation, ...), as the
 * applet's performance API reads and writes it: [startTime] and [duration] in ms.
 */
data class Performance(
    val entryType: String,
    val name: String,
    val tag: String? = null,
    var startTime: Long? = null,
    var duration: Long? = null,
    val path: String? = null,
    val id: Int? = null,
    val page: String? = null,
    var referrerPageId: Int? = null,
    var referrerPath: String? = null,
    val lazyLoadTime: Double? = null,
    val isInnerEntry: Boolean = false
)
