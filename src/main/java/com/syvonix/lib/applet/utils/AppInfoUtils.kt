package com.syvonix.lib.applet.utils

import android.content.Context
import com.syvonix.lib.applet.client.FinAppClient

/** The host app's name, package and version. */
object AppInfoUtils {

    fun getAppName(context: Context): String? = context.applicationInfo.loadLabel(context.packageManager)?.toString()

    fun getPackageName(context: Context): String? = context.packageName

    fun getVersionName(context: Context): String? =
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull()

    /** The device's id for requests and reports. */
    fun getDeviceId(context: Context): String? = com.syvonix.lib.applet.modules.common.DeviceManager(context).getDeviceId()

    /** The version name of the host app that [FinAppClient] was set up in, null before init. */
    fun getAppVersion(): String? = FinAppClient.application?.let { getVersionName(it) }

    // The same, under the names the report and supervise code call them by.
    fun getAppId(context: Context): String? = getPackageName(context)

    fun getAppVersionName(context: Context): String? = getVersionName(context)

    fun getAppVersion(context: Context): String? = getVersionName(context)
}
