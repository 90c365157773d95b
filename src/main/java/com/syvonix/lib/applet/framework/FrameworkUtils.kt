/*
 * Installs, locates and prunes unpacked framework versions for each store. An install first
 * deletes that version's stored zip. It then unpacks the given archive into the version's
 * directory, using the supplied or a derived password. On success it drops a ready-flag file and
 * writes the framework info as JSON; on failure it deletes the archive instead. The saved info is
 * one record per store: getFrameworkInfo reads it back and resolveFrameworkVersion falls back on
 * it. The blocking and callback install paths share these steps.
 */
package com.syvonix.lib.applet.framework

import android.content.Context
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.utils.MD5Utils
import com.syvonix.lib.applet.utils.StorageUtil
import com.syvonix.lib.applet.utils.UnzipCallback
import com.syvonix.lib.applet.utils.ZipUtils
import java.io.File

object FrameworkUtils {

    /**
     * Blocking install that returns true only when unpacking succeeded, after which the ready flag
     * and the info file are written; markFrameworkReady has no catch, so an IOException from it
     * reaches the caller.
     */
    fun installFramework(
        context: Context,
        finStoreConfig: FinStoreConfig,
        archiveFile: File,
        frameworkInfo: FrameworkInfo
    ): Boolean {
        val finAppletStoreName = finStoreConfig.storeName
        val frameworkVersion = frameworkInfo.version

        // 先删掉该版本已有的框架压缩包
        deleteFramework(context, finAppletStoreName, frameworkVersion)

        val frameworkPath = StorageUtil.getFrameworkDir(context, finAppletStoreName, frameworkVersion).absolutePath
        // Uses the info's password when present, otherwise an MD5 of a fixed prefix joined with
        // the version, so each version gets its own default.
        val zipPassword = frameworkInfo.password.orDefault(MD5Utils.getMD5String("miniprogram$frameworkVersion"))
        val unzipSuccess = ZipUtils.unzip(archiveFile.absolutePath, frameworkPath, zipPassword, null, null)
        if (unzipSuccess) {
            // The flag is written before the info, so if marking throws, the info file is not
            // updated to name a version that lacks its ready marker.
            markFrameworkReady(context, finAppletStoreName, frameworkVersion, frameworkPath)
            saveFrameworkInfo(context, finAppletStoreName, frameworkInfo)
        } else {
            // A failed unpack discards the archive, so it cannot be reused for a retry.
            archiveFile.delete()
        }
        return unzipSuccess
    }

    /**
     * Same steps as installFramework, but the outcome arrives through UnzipCallback; with a null
     * listener the result shows only on disk.
     */
    fun installFrameworkAsync(
        context: Context,
        finStoreConfig: FinStoreConfig,
        archiveFile: File,
        frameworkInfo: FrameworkInfo,
        listener: InstallListener?
    ) {
        val finAppletStoreName = finStoreConfig.storeName
        val frameworkVersion = frameworkInfo.version

        // 先删掉该版本已有的框架压缩包
        deleteFramework(context, finAppletStoreName, frameworkVersion)

        val frameworkPath = StorageUtil.getFrameworkDir(context, finAppletStoreName, frameworkVersion).absolutePath
        val zipPassword = frameworkInfo.password.orDefault(MD5Utils.getMD5String("miniprogram$frameworkVersion"))
        ZipUtils.unzip(archiveFile.absolutePath, frameworkPath, zipPassword, null, null, object : UnzipCallback {
            override fun onSuccess() {
                markFrameworkReady(context, finAppletStoreName, frameworkVersion, frameworkPath)
                saveFrameworkInfo(context, finAppletStoreName, frameworkInfo)
                listener?.onSuccess()
            }

            // The error message is dropped, so the listener learns only that the install failed.
            override fun onFailure(errorMessage: String?) {
                archiveFile.delete()
                listener?.onFailure()
            }
        })
    }

    /**
     * 标注框架为完全就绪
     * @param context Context
     * @param finAppletStoreName String
     * @param frameworkVersion String
     * @param frameworkPath String?
     */
    fun markFrameworkReady(context: Context, finAppletStoreName: String, frameworkVersion: String, frameworkPath: String? = null) {
        // With no path given, it recomputes the version directory, the same one the install
        // methods unpack into.
        val path = frameworkPath ?: StorageUtil.getFrameworkDir(context, finAppletStoreName, frameworkVersion).absolutePath
        // createNewFile leaves an existing flag untouched, so marking twice is harmless, but the
        // directory must already exist.
        File(path, StorageUtil.getFrameworkReadyFlagName()).createNewFile()
    }

    fun saveFrameworkInfo(context: Context, finAppletStoreName: String, frameworkInfo: FrameworkInfo) {
        try {
            // The info path depends only on the store, so each save overwrites the record of the
            // previously installed version; errors are logged and swallowed.
            val frameworkInfoFilePath = StorageUtil.getFrameworkInfoFilePath(context, finAppletStoreName)
            File(frameworkInfoFilePath).writeText(gSon.toJson(frameworkInfo))
        } catch (e: Exception) {
            FLog.e("FrameworkUtils", "saveFrameworkInfoToFile error", e)
        }
    }

    fun getFrameworkInfo(context: Context, finAppletStoreName: String): FrameworkInfo? {
        val frameworkInfoFile = StorageUtil.getFrameworkInfoFile(context, finAppletStoreName)
        // A missing file and unparsable JSON both yield null, which resolveFrameworkVersion treats
        // as having no online version.
        if (!frameworkInfoFile.exists()) return null
        return try {
            gSon.fromJson(frameworkInfoFile.readText(), FrameworkInfo::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun resolveFrameworkVersion(finApplet: FinApplet, context: Context, finAppletStoreName: String): String {
        // 优先使用确定版本，没有就尝试获取当前线上版本，再没有就使用默认版本
        val version = if (finApplet.isOfflineWeb) {
            null
        } else {
            finApplet.frameworkVersion ?: getFrameworkInfo(context, finAppletStoreName)?.version
        }
        // Example: an offline web applet yields null and gets 0.0.0; a frameworkVersion of "" is
        // not null, so the saved info is skipped, and the empty value also becomes 0.0.0.
        return if (version.isNullOrEmpty()) "0.0.0" else version
    }

    fun deleteFramework(context: Context, finAppletStoreName: String, frameworkVersion: String) {
        // Only this version's stored zip is removed; its unpacked directory stays.
        val zipFrameworkFile = StorageUtil.getFrameworkZipFile(context, finAppletStoreName, frameworkVersion)
        if (zipFrameworkFile.exists()) {
            zipFrameworkFile.delete()
        }
    }

    /**
     * Removes the store's other unpacked framework versions, keeping [frameworkVersion] and those
     * in [keepVersions] (none when null).
     */
    fun deleteOtherFrameworks(context: Context, finAppletStoreName: String, frameworkVersion: String, keepVersions: List<String>?) {
        // listFiles gives null when the store directory is missing, so nothing happens; plain
        // files such as archives survive because only directories pass the filter.
        StorageUtil.getFrameworkDir(context, finAppletStoreName).listFiles()
            ?.filter { it.isDirectory && it.name != frameworkVersion && keepVersions?.contains(it.name) != true }
            ?.forEach { it.deleteRecursively() }
    }

    fun isFrameworkArchive(fileName: String, frameworkVersion: String): Boolean {
        if (!fileName.endsWith(".zip")) return false
        val zipName = "framework-$frameworkVersion.zip"
        // 指定版本号的话，需要等于这个名字
        // 默认版本号的话，基础包名也需要是framework
        return fileName == zipName || (frameworkVersion == "0.0.0" && fileName.substringBeforeLast("-") == zipName.substringBeforeLast("-"))
    }

    interface InstallListener {
        fun onFailure()
        fun onSuccess()
    }
}
