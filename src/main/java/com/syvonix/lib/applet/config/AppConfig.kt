package com.syvonix.lib.applet.config

import android.content.Context
import com.syvonix.lib.applet.appletdir.AbsAppletDirProvider
import com.syvonix.lib.applet.utils.StorageUtil
import java.io.File

/**
 * What one running applet is: its id, the store it came from and the framework it runs on.
 */
class AppConfig(
    val appId: String,
    val finAppletStoreName: String,
    val frameworkVersion: String
) {

    /** The local path of a finfile path (usr, temp, store); other paths come back as given. */
    fun getLocalFileAbsolutePath(context: Context, path: String): String =
        AbsAppletDirProvider.convertFinFilePath(context, this, path)

    fun getLocalFile(context: Context, path: String): File = File(getLocalFileAbsolutePath(context, path))

    /** A file of the applet's unpacked sources, by its path in the package. */
    fun getMiniAppSourcePendingFile(context: Context, path: String): File =
        File(StorageUtil.getFrameworkAppletDir(context, finAppletStoreName, frameworkVersion, appId), path.removePrefix("/"))

    /** The folder of the applet's unpacked sources. */
    fun getMiniAppSourcePath(context: Context): String =
        StorageUtil.getFrameworkAppletDir(context, finAppletStoreName, frameworkVersion, appId).absolutePath
}
