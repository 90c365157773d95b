/*
 * Supplies the store area for one applet and user. Files are written under the applet root's
 * store/<userDir> directory, which is created on demand each time it is requested. Reads check
 * that directory first, then the same store/<userDir> path under the framework-version directory.
 * createByAppConfig builds the provider from an AppConfig.
 */
package com.syvonix.lib.applet.appletdir

import android.content.Context
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.utils.StorageUtil
import java.io.File
import kotlin.jvm.JvmStatic

/**
 * Store目录对应的目录提供器
 */
class AppletStoreDirProvider(
    context: Context,
    finAppletStoreName: String,
    frameworkVersion: String,
    appId: String
) : AbsAppletDirProvider(context, finAppletStoreName, frameworkVersion, appId) {

    /**
     * Returns <applet root>/store/<userDir>; mkdirs also creates any missing parent directories.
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
     * Builds paths only and creates nothing, so entries may not exist and getExistsFileCompat
     * skips them. The applet-level directory comes first, so its files shadow the framework's.
     */
    override fun getDirsForRead(): MutableList<File> {
            val list = mutableListOf<File>()
            val dest = File(
                StorageUtil.getAppletRootDir(context, finAppletStoreName, appId),
                "$DIR_NAME/$userDir"
            )

            list.add(dest)

            // Unlike the write path, this one depends on frameworkVersion.
            val frameworkRootDir = StorageUtil.getMiniAppDir(context, finAppletStoreName, frameworkVersion, appId)
            val frameworkDir = File(frameworkRootDir, "$DIR_NAME/$userDir")
            list.add(frameworkDir)

            return list
        }

    companion object {

        private const val DIR_NAME = "store"

        @JvmStatic
        fun createByAppConfig(
            context: Context,
            appConfig: AppConfig
        ) = AppletStoreDirProvider(
            context,
            appConfig.finAppletStoreName,
            appConfig.frameworkVersion,
            appConfig.appId
        )

    }

}
