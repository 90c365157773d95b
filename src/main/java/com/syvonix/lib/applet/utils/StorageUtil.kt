package com.syvonix.lib.applet.utils

import android.content.Context
import com.google.gson.Gson
import com.syvonix.lib.applet.model.FinAppStreamLoadUnzippedInfo
import java.io.File

/**
 * Where the applet runtime keeps its files: under the app's files folder, one folder per store,
 * holding each applet's own files and those of the framework versions it runs on.
 */
object StorageUtil {

    /** The suffix of an applet package's file (name + suffix) in its sources folder. */
    const val PACKAGE_SUFFIX = ".ftpkg"

    const val PACKAGE_FILE_SUFFIX = PACKAGE_SUFFIX

    @JvmStatic
    fun getRoot(): String = "finapplet"

    @JvmStatic
    fun getStorageDir(context: Context): String = "${context.filesDir.absolutePath}/${getRoot()}"

    @JvmStatic
    fun getFinAppletsDir(context: Context): String = "${getStorageDir(context)}/applets"

    @JvmStatic
    fun getFinAppletsCacheDir(context: Context): String = "${context.cacheDir.absolutePath}/${getRoot()}"

    /** Where the video players cache their cover images. */
    @JvmStatic
    fun getImageLoaderPath(context: Context): String = "${getFinAppletsCacheDir(context)}/imageloader"

    /** The applet's own folder in its store, whatever framework it runs on. */
    @JvmStatic
    fun getAppletRootDir(context: Context, storeName: String, appId: String): File =
        File(getFinAppletsDir(context), "$storeName/applet/$appId")

    @JvmStatic
    fun getAppletDirWithoutFramework(context: Context, storeName: String, appId: String): File =
        getAppletRootDir(context, storeName, appId)

    /** The applet's folder beside one framework version. */
    @JvmStatic
    fun getMiniAppDir(context: Context, storeName: String, frameworkVersion: String, appId: String): File =
        File(getFrameworkDir(context, storeName, frameworkVersion), appId)

    @JvmStatic
    fun getFrameworkAppletDir(context: Context, storeName: String, frameworkVersion: String, appId: String): File =
        getMiniAppDir(context, storeName, frameworkVersion, appId)

    /** The applet's package files (an offline start copies them here). */
    @JvmStatic
    fun getMiniAppSourceDir(context: Context, storeName: String, frameworkVersion: String, appId: String): File =
        File(getMiniAppDir(context, storeName, frameworkVersion, appId), "source")

    @JvmStatic
    fun getAppletDir(context: Context, storeName: String, frameworkVersion: String, appId: String): File =
        getMiniAppSourceDir(context, storeName, frameworkVersion, appId)

    @JvmStatic
    fun getAppletDir(context: Context, appInfo: com.syvonix.lib.applet.client.FinAppInfo): String =
        getAppletDir(context, appInfo.finStoreConfig.storeName, appInfo.frameworkVersion, appInfo.appId).absolutePath

    /** The downloaded package of the applet, kept apart from its unpacked files. */
    @JvmStatic
    fun getAppArchive(context: Context, storeName: String, appId: String): File =
        File(getFinAppletsDir(context), "$storeName/archive/$appId.zip")

    /** What was last unpacked into the applet's folder beside a framework version, if recorded. */
    @JvmStatic
    fun getUnzippedInfo(context: Context, storeName: String, frameworkVersion: String, appId: String): FinAppStreamLoadUnzippedInfo? =
        File(getMiniAppDir(context, storeName, frameworkVersion, appId), "unzipped_info.json")
            .takeIf { it.isFile }
            ?.let { Gson().fromJson(it.readText(), FinAppStreamLoadUnzippedInfo::class.java) }

    /** The J2V8 library for a processor ABI. */
    /** Where the J2V8 libraries are unpacked, one folder a processor ABI. */
    @JvmStatic
    fun getJ2V8Dir(context: Context): String = "${getStorageDir(context)}/j2v8"

    /** Where the J2V8 package is downloaded to, with its trailing separator. */
    @JvmStatic
    fun getJ2V8DownloadDir(context: Context): String = "${getStorageDir(context)}/j2v8_download/"

    @JvmStatic
    fun getJ2V8LibPath(context: Context, arch: String): String = "${getStorageDir(context)}/j2v8/$arch/libj2v8.so"

    @JvmStatic
    fun getFrameworkDir(context: Context, storeName: String, frameworkVersion: String): File =
        File(getFinAppletsDir(context), "$storeName/framework/$frameworkVersion")

    /** Written into a framework's folder once it is fully unpacked. */
    @JvmStatic
    fun getFrameworkReadyFlagName(): String = ".ready"

    @JvmStatic
    fun isFrameworkExists(context: Context, storeName: String, frameworkVersion: String): Boolean =
        File(getFrameworkDir(context, storeName, frameworkVersion), getFrameworkReadyFlagName()).exists()

    /** Where a downloaded X5 core is kept. */
    fun getTbsDir(context: Context): File = File(getStorageDir(context), "tbs").apply { mkdirs() }

    /** The downloaded X5 core's source and ETag. */
    fun getTbsInfoFile(context: Context): File = File(getTbsDir(context), "tbs_core_info.json")
}
