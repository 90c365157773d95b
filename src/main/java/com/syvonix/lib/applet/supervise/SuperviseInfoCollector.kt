/*
 * Collects device and app details into a SuperviseInfo: system version, a generated device id,
 * network type, app name, version name and package name; the remaining constructor arguments are
 * passed as empty strings.
 */
package com.syvonix.lib.applet.supervise

import android.content.Context

import com.syvonix.lib.applet.modules.common.DeviceIdGenerator
import com.syvonix.lib.applet.modules.common.NetworkUtils2
import com.syvonix.lib.applet.modules.common.getAndroidSystemVersion
import com.syvonix.lib.applet.modules.supervise.model.SuperviseInfo
import com.syvonix.lib.applet.utils.AppInfoUtils

class SuperviseInfoCollector(private val context: Context) {

    fun getSuperviseInfo(): SuperviseInfo {
        val idGenerator = DeviceIdGenerator(context)
        // Nullable lookups fall back to empty strings, so none of these arguments is null.
        return SuperviseInfo(
            getAndroidSystemVersion(),
            "",
            "",
            idGenerator.generate(),
            "",
            "",
            "",
            "",
            "",
            NetworkUtils2.getNetworkType() ?: "",
            "",
            "",
            AppInfoUtils.getAppName(context) ?: "",
            AppInfoUtils.getVersionName(context) ?: "",
            context.packageName
        )
    }

}
