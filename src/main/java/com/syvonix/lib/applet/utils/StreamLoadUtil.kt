package com.syvonix.lib.applet.utils

import com.syvonix.lib.applet.ftpkg.cache.FtpkgCache
import com.syvonix.lib.applet.main.host.Host
import java.io.File

/**
 * Resources of an applet that is loaded as packages (ftpkg): a file read out of its package is
 * kept in the applet's cache folder so that it can be used as a plain file.
 */
object StreamLoadUtil {

    /** The cached copy of [path] read from the applet's package; a missing file when no package holds it. */
    @JvmStatic
    fun getResPath(host: Host, path: String): File {
        val sourceDir = host.appConfig.getMiniAppSourcePath(host.activity)
        val inner = path.removePrefix(sourceDir).removePrefix("/")
        val target = File(host.activity.cacheDir, "ftpkg/${host.appId}/$inner")
        if (target.exists()) return target
        val pkg = PackageFileUtils.getPackagePath(host.activity, inner, host.appConfig)
            ?.let { PackageFileUtils.getPackageFilePath(host, it) } ?: return target
        val bytes = FtpkgCache.readFile(FtpkgCache.openFtpkg(pkg), inner) ?: return target
        target.parentFile?.mkdirs()
        target.writeBytes(bytes)
        return target
    }
}
