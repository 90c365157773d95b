package com.syvonix.lib.applet.modules.report.model

data class AppInfo(
    val app_name: String,
    val package_name: String,
    val app_version: String,
    val sdk_key: String,
    val sdk_version: String,
    val fingerprint: String
)

data class DeviceInfo(
    val device_id: String,
    val device_type: String,
    val os_version: String,
    val brand: String,
    val model: String,
    val resolution: String
)

/** What one private report sends to a store: the host app, the device and the events. */
data class PrivateReportRecord(
    val app_info: AppInfo,
    val device_info: DeviceInfo,
    val events: List<Event<Any>>,
    val timestamp: Long,
    val extend_info: Map<String, String>
)

/** A store's report rules as last received (see PrivateReportConfigManager). */
data class ReportConfigCache(
    val reportable: Boolean,
    val reportMsgTypes: List<String>,
    val reportMsgSizeThreshold: Int,
    val reportCountThreshold: Int,
    val reportInterval: Long
)
