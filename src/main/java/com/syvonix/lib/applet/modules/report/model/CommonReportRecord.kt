package com.syvonix.lib.applet.modules.report.model

/** The host app of a common report. */
data class CommonAppInfo(
    val app_id: String,
    val app_name: String,
    val app_version: String,
    val sdk_version: String
)

/** What one common report sends: the host app, the device and when. */
data class CommonReportRecord(
    val app_info: CommonAppInfo,
    val device_info: DeviceInfo,
    val timestamp: Long
)

/** The page an event happened on: its path and its id. */
data class PageEventInfo(
    val pagePath: String,
    val pageId: String
)
