package com.syvonix.lib.applet.utils

import android.app.Activity
import com.syvonix.lib.applet.appletdir.AppletStoreDirProvider
import com.syvonix.lib.applet.appletdir.AppletTempDirProvider
import com.syvonix.lib.applet.appletdir.AppletUsrDirProvider
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.modules.log.FLog

/**
 * What an applet needs in place once its service starts: its folders for temporary, user and
 * store files (the finfile paths its APIs resolve against).
 */
object AppletInitUtil {

    private const val TAG = "AppletInitUtil"

    /** [owner] and [apiServer] name who asks and from which store, for the log. */
    @JvmStatic
    fun setup(owner: Any?, activity: Activity, finAppInfo: FinAppInfo, apiServer: Any?, appConfig: AppConfig) {
        listOf(
            AppletTempDirProvider.createByAppConfig(activity, appConfig).getDirForWrite(),
            AppletUsrDirProvider.createByAppConfig(activity, appConfig).getDirForWrite(),
            AppletStoreDirProvider.createByAppConfig(activity, appConfig).getDirForWrite()
        ).forEach { it.mkdirs() }
        FLog.d(TAG, "setup ${finAppInfo.appId} for $owner from $apiServer")
    }
}
