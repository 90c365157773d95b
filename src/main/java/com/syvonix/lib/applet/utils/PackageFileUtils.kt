package com.syvonix.lib.applet.utils

import android.content.Context
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.ftpkg.cache.FtpkgCache
import com.syvonix.lib.applet.main.host.Host
import java.io.File

/**
 * Files of an applet that ships as packages (ftpkg): the package files lie in its sources folder
 * and each holds a tree of files that the package reader lists.
 */
object PackageFileUtils {

    private fun handle(file: File) = FtpkgCache.openFtpkg(file.absolutePath)

    /** The name of the package that holds path, or null when none does. */
    @JvmStatic
    fun getPackagePath(context: Context, path: String, appConfig: AppConfig): String? =
        appConfig.getMiniAppSourcePendingFile(context, "").listFiles()
            ?.firstOrNull { it.isFile && handle(it) != 0L && FtpkgCache.readFsJson(handle(it), path) != null }
            ?.name

    @JvmStatic
    fun getPackageFilePath(host: Host, pkgFile: String): String? =
        host.appConfig.getMiniAppSourcePendingFile(host.activity, pkgFile).takeIf { it.exists() }?.absolutePath

    /** The package's entry of path as JSON: "size" for a file, "files" for a folder. */
    @JvmStatic
    fun getFileInfo(host: Host, path: String): String? =
        getPackagePath(host.activity, path, host.appConfig)
            ?.let { getPackageFilePath(host, it) }
            ?.let { FtpkgCache.readFsJson(handle(File(it)), path) }

    /** The package file that holds path, else where path would lie in the sources folder. */
    @JvmStatic
    fun getPackageFile(host: Host, path: String): File =
        getPackagePath(host.activity, path, host.appConfig)?.let { getPackageFilePath(host, it) }?.let(::File)
            ?: host.appConfig.getMiniAppSourcePendingFile(host.activity, path)

    /** The bytes of path from the package in miniAppSourceDirPath that holds it; null when none does. */
    @JvmStatic
    fun readMiniAppBytes(host: Host, path: String, miniAppSourceDirPath: String): ByteArray? =
        getPackagePath(host.activity, path, host.appConfig)
            ?.let { FtpkgCache.readFile(handle(File(miniAppSourceDirPath, it)), path) }
}
