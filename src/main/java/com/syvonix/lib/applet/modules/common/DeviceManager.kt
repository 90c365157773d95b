package com.syvonix.lib.applet.modules.common

import android.content.Context
import java.util.UUID

/** The device's id for reports: made once and kept in the preferences. */
class DeviceManager(context: Context) {

    private val prefs = context.getSharedPreferences("fin_device", Context.MODE_PRIVATE)

    @Synchronized
    fun getDeviceId(): String = prefs.getString(KEY, null)
        ?: UUID.randomUUID().toString().also { prefs.edit().putString(KEY, it).apply() }

    private companion object {
        const val KEY = "deviceId"
    }
}
