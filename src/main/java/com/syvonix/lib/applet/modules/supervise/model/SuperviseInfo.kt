package com.syvonix.lib.applet.modules.supervise.model

/** The device and app facts an applet may ask for ("getSuperviseInfo"); blank where not collected. */
data class SuperviseInfo(
    val systemVersion: String,
    val imei: String,
    val imsi: String,
    val deviceId: String,
    val macAddress: String,
    val ipAddress: String,
    val iccid: String,
    val phoneNumber: String,
    val location: String,
    val networkType: String,
    val baseStation: String,
    val wifiName: String,
    val appName: String,
    val appVersion: String,
    val packageName: String
)
