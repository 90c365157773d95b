package com.syvonix.lib.applet.utils

import android.content.Context

/** The host app's name, package and version. */
object AppInfoUtils {

    fun getAppName(context: Context): String? = context.applicationInfo.loadLabel(context.packageManager)?.toString()

    fun getPackageName(context: Context): String? = context.packageName

    fun getVersionName(context: Context): String? =
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull()
}
