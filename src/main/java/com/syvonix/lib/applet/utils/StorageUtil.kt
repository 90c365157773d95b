package com.syvonix.lib.applet.utils

import android.content.Context
import java.io.File

/**
 * Where the applet runtime keeps its files: under the app's files folder, one folder per store,
 * holding each applet's own files and those of the framework versions it runs on.
 */
object StorageUtil {

    @JvmStatic
    fun getRoot(): String = "finapplet"

    @JvmStatic
    fun getStorageDir(context: Context): String = "${context.filesDir.absolutePath}/${getRoot()}"

    @JvmStatic
    fun getFinAppletsDir(context: Context): String = "${getStorageDir(context)}/applets"

    @JvmStatic
    fun getFinAppletsCacheDir(context: Context): String = "${context.cacheDir.absolutePath}/${getRoot()}"

    /** The applet's own folder in its store, whatever framework it runs on. */
    @JvmStatic
    fun getAppletRootDir(context: Context, storeName: String, appId: String): File =
        File(getFinAppletsDir(context), "$storeName/applet/$appId")

    /** The applet's folder beside one framework version. */
    @JvmStatic
    fun getFrameworkRootDir(context: Context, storeName: String, frameworkVersion: String, appId: String): File =
        File(getFinAppletsDir(context), "$storeName/framework/$frameworkVersion/$appId")

    @JvmStatic
    fun getFrameworkAppletDir(context: Context, storeName: String, frameworkVersion: String, appId: String): File =
        getFrameworkRootDir(context, storeName, frameworkVersion, appId)
}
