/*
 * Checks the offline applet and framework paths, makes sure the applet directory exists, and
 * unzips the package into a temporary cache folder. Copying into place and launching happen in
 * LocalUnzipCallback, which reads this action's public fields.
 */
package com.syvonix.lib.applet.client

import android.content.Context
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.utils.StorageUtil
import com.syvonix.lib.applet.utils.ZipUtils
import java.io.File

/**
 * 在这个方法内部解压小程序包，并将小程序文件拷贝到相应目录
 */
internal class LocalUnzipAction(
    val manager: FinAppManager,
    private val appletPath: String?,
    val onFailure: LocalStartFailHandler,
    private val frameworkPath: String,
    val appInfo: FinAppInfo,
    private val context: Context,
    val appId: String,
    private val appletPassword: String?,
    val appletUseCache: Boolean?,
    val launchApplet: LaunchAppletAction
) : Function0<Unit> {

    override fun invoke() = launchLocal()

    private fun launchLocal() {

        // A null or empty applet path fails with 13011 before any file work, and an empty
        // framework path fails with 13012.
        if (appletPath.isNullOrEmpty()) {
            onFailure(13011, R.string.fin_applet_offline_app_path_empty)
            return
        }

        if (frameworkPath.isEmpty()) {
            onFailure(13012, R.string.fin_applet_offline_framework_path_empty)
            return
        }

        val file = File(appletPath)
        val appletDir = StorageUtil.getAppletDir(manager.application, appInfo)
        val metaDir = File(appletDir)
        if (!metaDir.exists()) {
            // The mkdirs result is not checked and exceptions are only printed, so the unzip still
            // goes ahead.
            try {
                metaDir.mkdirs()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        // Each appId gets its own temp folder; for appId abc it is cacheDir/temp/abc.
        val outDir = "${context.cacheDir}/temp/$appId"

        ZipUtils.unzip(
            file.path, outDir, appletPassword,
            null, null, LocalUnzipCallback(
                this, appletDir, outDir, file
            )
        )
    }

}
