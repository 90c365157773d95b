/*
 * Finishes an offline launch after the unzip. On failure it deletes the temp folder and reports
 * 13016. On success it may clear the applet's meta directory, copies either the single zip or each
 * listed package file into the applet directory, and then launches through the action.
 */
package com.syvonix.lib.applet.client

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.modules.ext.isFalse
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.FileUtils
import com.syvonix.lib.applet.utils.StorageUtil
import com.syvonix.lib.applet.utils.UnzipCallback
import java.io.File

internal class LocalUnzipCallback(
    private val action: LocalUnzipAction,
    private val appletDir: String,
    private val outDir: String,
    private val file: File
) : UnzipCallback {
    override fun onFailure(info: String?) {
        FileUtils.deleteFile(outDir)
        action.onFailure(13016, R.string.fin_applet_offline_app_unzip_failed)
    }

    override fun onSuccess() {
        // Unless appletUseCache is exactly true, with null counted as not true, the stored
        // directory for this store name, framework version and appId is deleted first.
        if (action.appletUseCache != true) {
            val metaDir = StorageUtil.getAppletDir(
                action.manager.application, action.appInfo.finStoreConfig.storeName,
                action.appInfo.frameworkVersion, action.appId
            )
            FileUtils.deleteFile(metaDir.absolutePath)
        }

        val packages = action.appInfo.packages
        // With no package list, the source file goes to app.zip in the temp folder and then to
        // appId.zip, copied only if the destination is missing or appletUseCache.isFalse holds.
        if (packages == null || packages.isEmpty()) {
            val dest = "$appletDir/${action.appId}.zip"
            val target = File(outDir, "app.zip")
            FileUtils.copyFile(file.absolutePath, target.absolutePath)
            if (!File(dest).exists() || action.appletUseCache.isFalse) {
                FLog.d("FinAppManager", "copy ${target.absolutePath}")
                FileUtils.copyFile(target.absolutePath, dest)
            }
            FileUtils.deleteFile(outDir)
            // Only this branch sets appPath and deletes the temp folder before launching; the
            // package branch leaves the temp folder in place.
            action.appInfo.appPath = dest
            action.launchApplet()
        } else {
            for (info in packages) {
                val dest = "$appletDir/${info.filename}"
                if (!File(dest).exists() || action.appletUseCache.isFalse) {
                    FLog.d("FinAppManager", "copy $outDir/${info.filename}")
                    FileUtils.copyFile("$outDir/${info.filename}", dest)
                }
            }
            action.launchApplet()
        }
    }
}
