/*
 * Supplies the temp area for one applet and user, using the same write layout as the store
 * provider but under temp. Reads search three places in order: the applet's temp/<userDir>, the
 * framework-version temp/<userDir>, then the framework temp directory itself. A file in that last
 * directory is found only if neither user directory holds the same name.
 */
package com.syvonix.lib.applet.appletdir

import android.content.Context
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.utils.StorageUtil
import java.io.File
import kotlin.jvm.JvmStatic

/**
 * Temp目录对应的目录提供器
 */
class AppletTempDirProvider(
    context: Context,
    finAppletStoreName: String,
    frameworkVersion: String,
    appId: String
) : AbsAppletDirProvider(context, finAppletStoreName, frameworkVersion, appId) {

    /**
     * Returns <applet root>/temp/<userDir>, creating it and any missing parents when absent.
     * getFileCompat places files here when reads find nothing.
     */
    override fun getDirForWrite(): File {
            val file = File(
                StorageUtil.getAppletRootDir(context, finAppletStoreName, appId), DIR_NAME
            )
            val dest =
                File(file, userDir)
            if (!dest.exists()) {
                dest.mkdirs()
            }
            return dest
        }

    /**
     * Builds paths only and creates nothing; the list order sets precedence for
     * getExistsFileCompat.
     */
    override fun getDirsForRead(): MutableList<File> {
            val list = mutableListOf<File>()

            val appTempDir = File(
                StorageUtil.getAppletRootDir(context, finAppletStoreName, appId),
                DIR_NAME
            )
            val dest = File(appTempDir, userDir)

            list.add(dest)

            // The framework-level path includes frameworkVersion, so this provider does not search
            // files stored under other framework versions.
            val frameworkRootDir = StorageUtil.getMiniAppDir(context, finAppletStoreName, frameworkVersion, appId)
            val frameworkTempDir = File(frameworkRootDir, DIR_NAME)
            val frameworkDir = File(frameworkTempDir, userDir)
            list.add(frameworkDir)

            // 框架 temp 目录本身（不含用户目录）也参与读取
            list.add(frameworkTempDir)

            return list
        }

    companion object {

        private const val DIR_NAME = "temp"

        @JvmStatic
        fun createByAppConfig(
            context: Context,
            appConfig: AppConfig
        ) = AppletTempDirProvider(
            context,
            appConfig.finAppletStoreName,
            appConfig.frameworkVersion,
            appConfig.appId
        )

    }

}
