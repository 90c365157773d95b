/*
 * Works out the userdata directory paths for one applet. The write directory sits under the applet
 * root and is created if missing. The read list gives two candidate paths in a fixed order: the
 * applet root copy first, then the copy under the framework-version applet directory.
 */
package com.syvonix.lib.applet.appletdir

import android.content.Context
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.utils.StorageUtil
import java.io.File

/**
 * 小程序持久数据文件夹
 */
class AppletUsrDirProvider(context: Context,
                           finAppletStoreName: String,
                           frameworkVersion: String,
                           appId: String) : AbsAppletDirProvider(context,
        finAppletStoreName, frameworkVersion, appId) {

    companion object {
        private const val DIR_NAME = "userdata"

        /**
         * JvmStatic lets Java callers call createByAppConfig on the class itself instead of going
         * through Companion.
         */
        @JvmStatic
        fun createByAppConfig(context: Context, appConfig: AppConfig) = AppletUsrDirProvider(
                context,
                appConfig.finAppletStoreName,
                appConfig.frameworkVersion,
                appConfig.appId
        )
    }

    override fun getDirForWrite(): File {
        val rootDir = StorageUtil.getAppletRootDir(context, finAppletStoreName, appId)
        // The path is root/userdata/userDir, which matches the first entry returned by
        // getDirsForRead.
        val userdataDir = File(File(rootDir, DIR_NAME), userDir)
        if (!userdataDir.exists()) {
            // mkdirs also creates any missing parents, so the first call builds the whole chain
            // under the root.
            userdataDir.mkdirs()
        }
        return userdataDir
    }

    /**
     * Nothing is created here, so callers get both paths whether or not they exist on disk.
     */
    override fun getDirsForRead(): List<File> {
        return ArrayList<File>().also {
            run {
                val rootDir = StorageUtil.getAppletRootDir(context, finAppletStoreName, appId)
                val userdataDir = File(rootDir, DIR_NAME + "/" + userDir)
                it.add(userdataDir)
            }

            run {
                val rootDir = StorageUtil.getFrameworkAppletDir(context, finAppletStoreName, frameworkVersion, appId)
                val userdataDir = File(rootDir, DIR_NAME + "/" + userDir)
                it.add(userdataDir)
            }
        }
    }
}
