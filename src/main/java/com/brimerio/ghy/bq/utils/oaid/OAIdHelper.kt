package com.brimerio.ghy.bq.utils.oaid

import android.content.Context
import android.provider.Settings

/**
 * Reads the device's advertising id (OAID) and hands it to the listener. The id comes from the
 * phone maker's identifier service, announced in the system settings under "oaid"; a device
 * without that service gives none and the listener is not called.
 */
class OAIdHelper(private val listener: (String?) -> Unit) {
    fun getDeviceIds(context: Context) {
        Settings.Secure.getString(context.contentResolver, "oaid")?.takeIf { it.isNotEmpty() }?.let(listener)
    }
}
