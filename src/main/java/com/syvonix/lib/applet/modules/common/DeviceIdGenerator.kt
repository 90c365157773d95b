package com.syvonix.lib.applet.modules.common

import android.content.Context

/** The device id of requests and reports: the one [DeviceManager] keeps. */
class DeviceIdGenerator(private val context: Context) {

    fun generate(): String = DeviceManager(context).getDeviceId()
}

/** The Android release, such as "14". */
fun getAndroidSystemVersion(): String = android.os.Build.VERSION.RELEASE ?: ""
