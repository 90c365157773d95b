package com.syvonix.lib.applet.utils

import android.content.Context
import android.webkit.WebResourceResponse
import com.syvonix.lib.applet.client.FinAppInfo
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

    /** The bytes of path in the applet's packages; null when no package holds it. */
    @JvmStatic
    fun readMiniAppBytes(host: Host, path: String, miniAppSourceDirPath: String): ByteArray? {
        val pkg = getPackagePath(host.activity, path, host.appConfig) ?: return null
        val handle = handle(File(miniAppSourceDirPath, pkg))
        return if (handle == 0L) null else FtpkgCache.readFile(handle, path)
    }

    /**
     * Writes path out of the applet's packages into its sources folder, where it is read as a
     * file; false when no package holds it.
     */
    @JvmStatic
    fun unpackFile(host: Host, path: String): Boolean {
        val target = host.appConfig.getMiniAppSourcePendingFile(host.activity, path)
        val bytes = readMiniAppBytes(host, path, host.appConfig.getMiniAppSourcePath(host.activity)) ?: return false
        target.parentFile?.mkdirs()
        target.writeBytes(bytes)
        return true
    }

    @JvmStatic
    fun prepareFile(host: Host, path: String): Boolean = unpackFile(host, path)

    /** The file of path in the sources folder, written out of the packages first when they hold it. */
    @JvmStatic
    fun getSourceFile(host: Host, path: String): File {
        unpackFile(host, path)
        return host.appConfig.getMiniAppSourcePendingFile(host.activity, path)
    }

    private fun frameworkPackage(context: Context, finAppInfo: FinAppInfo): File =
        StorageUtil.getFtpkgFrameworkFile(context, finAppInfo.finStoreConfig?.storeName.orEmpty(), finAppInfo.frameworkVersion)

    /** Whether the applet's framework came as one package file. */
    @JvmStatic
    fun hasFrameworkPackage(finAppInfo: FinAppInfo, context: Context): Boolean =
        frameworkPackage(context, finAppInfo).length() > 0

    @JvmStatic
    fun isHybridPackageEnabled(finAppInfo: FinAppInfo, context: Context): Boolean = hasFrameworkPackage(finAppInfo, context)

    /** The bytes of path in the framework's package; null when it holds none. */
    @JvmStatic
    fun readFrameworkFile(context: Context, finAppInfo: FinAppInfo, path: String): ByteArray? {
        val file = frameworkPackage(context, finAppInfo).takeIf { it.length() > 0 } ?: return null
        val handle = handle(file)
        return if (handle == 0L) null else FtpkgCache.readFile(handle, path)
    }

    private fun response(url: String, bytes: ByteArray?): WebResourceResponse? {
        bytes ?: return null
        return WebResourceResponse(FileUtils.getMimeType(url.substringBefore('?')), "UTF-8", bytes.inputStream()).apply {
            responseHeaders = mapOf("Access-Control-Allow-Origin" to "*")
        }
    }

    /** A web view's request for a framework file, answered from the framework's package. */
    @JvmStatic
    fun getFrameworkResource(context: Context, url: String, appConfig: AppConfig): WebResourceResponse? {
        val dir = appConfig.getFrameworkDir(context).absolutePath
        val path = url.substringAfter(dir, "").substringBefore('?').removePrefix("/")
        if (path.isEmpty()) return null
        val file = appConfig.getStreamLoadFrameworkFile(context).takeIf { it.length() > 0 } ?: return null
        val handle = handle(file)
        return if (handle == 0L) null else response(url, FtpkgCache.readFile(handle, path))
    }

    @JvmStatic
    fun interceptFrameworkRequest(context: Context, url: String, appConfig: AppConfig): WebResourceResponse? =
        getFrameworkResource(context, url, appConfig)

    /** A web view's request for a file of the applet, answered from its packages. */
    @JvmStatic
    fun getAppResource(host: Host, url: String, appConfig: AppConfig): WebResourceResponse? {
        val source = appConfig.getMiniAppSourcePath(host.activity)
        val path = url.substringAfter(source, "").substringBefore('?').removePrefix("/")
        if (path.isEmpty()) return null
        return response(url, readMiniAppBytes(host, path, source))
    }

    @JvmStatic
    fun interceptAppSourceRequest(host: Host, url: String, appConfig: AppConfig): WebResourceResponse? =
        getAppResource(host, url, appConfig)

    // The same, under the names the service, page and console code call them by.
    @JvmStatic
    fun extractFile(host: Host, path: String): Boolean = unpackFile(host, path)

    @JvmStatic
    fun isStreamLoadEnabled(finAppInfo: FinAppInfo, context: Context): Boolean = hasFrameworkPackage(finAppInfo, context)

    @JvmStatic
    fun getStreamLoadFrameworkResource(context: Context, url: String, appConfig: AppConfig): WebResourceResponse? =
        getFrameworkResource(context, url, appConfig)

    @JvmStatic
    fun getMiniAppResource(host: Host, url: String, appConfig: AppConfig): WebResourceResponse? =
        getAppResource(host, url, appConfig)

    /** Whether the framework's package holds path. */
    @JvmStatic
    fun isFileInPackage(finAppInfo: FinAppInfo, context: Context, path: String): Boolean =
        readFrameworkFile(context, finAppInfo, path.removePrefix("/")) != null
}
