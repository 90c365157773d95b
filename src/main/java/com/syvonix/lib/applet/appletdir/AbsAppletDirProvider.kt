package com.syvonix.lib.applet.appletdir

import android.content.Context
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.utils.MD5Utils
import com.syvonix.lib.applet.utils.ProcessUtil
import java.io.File
import kotlin.jvm.JvmStatic

abstract class AbsAppletDirProvider(
    val context: Context,
    val finAppletStoreName: String,
    val frameworkVersion: String,
    val appId: String
) {

    /**
     * Returns the directory that new files for this applet and user go into.
     */
    abstract fun getDirForWrite(): File

    /**
     * Order matters: getExistsFileCompat returns the first match, so earlier directories take
     * precedence over later ones.
     */
    abstract fun getDirsForRead(): List<File>

    /**
     * Returns the first existing file named fileName across getDirsForRead, or null if none exists
     * or the list is empty.
     */
    fun getExistsFileCompat(fileName: String): File? {
        for (dir in getDirsForRead()) {
            val file = File(dir, fileName)
            if (file.exists()) {
                return file
            }
        }
        return null
    }

    /**
     * Prefers an existing copy from the read directories; otherwise returns a path in the write
     * directory that may not exist yet, so callers can create it there.
     */
    fun getFileCompat(fileName: String): File {
        val file = getExistsFileCompat(fileName)
        return file ?: File(getDirForWrite(), fileName)
    }

    /**
     * 用户目录名：有 userId 时取其 MD5，否则取 productIdentification，都为空时为 "finapplet"
     */
    val userDir: String
        get() {
            val userId: String?
            val productIdentification: String?
            if (ProcessUtil.isMainProcess(context)) {
                val finAppConfig = FinAppClient.finAppConfig
                userId = finAppConfig?.userId
                productIdentification = finAppConfig?.productIdentification
            } else {
                userId = FinAppEnv.finAppConfig.userId
                productIdentification = FinAppEnv.finAppConfig.productIdentification
            }
            // An empty userId counts as absent, so the choice falls through to
            // productIdentification.
            return if (!userId.isNullOrEmpty()) {
                MD5Utils.getMD5String(userId)
            } else if (productIdentification.isNullOrEmpty()) {
                "finapplet"
            } else {
                productIdentification
            }
        }

    companion object {

        /**
         * 将 finfile 地址转换为手机文件地址
         */
        @JvmStatic
        fun convertFinFilePath(context: Context, appConfig: AppConfig, finFilePath: String): String {
            val finAppletStoreName = appConfig.finAppletStoreName
            val frameworkVersion = appConfig.frameworkVersion
            val appId = appConfig.appId
            return convertFinFilePath(
                context,
                finAppletStoreName,
                frameworkVersion,
                appId,
                finFilePath,
                false
            )!!
        }

        /**
         * Takes the store name, framework version and applet id from appConfig, then calls the
         * core overload.
         */
        @JvmStatic
        fun convertFinFilePath(
            context: Context,
            appConfig: AppConfig,
            finFilePath: String,
            strict: Boolean = false
        ): String? {
            val finAppletStoreName = appConfig.finAppletStoreName
            val frameworkVersion = appConfig.frameworkVersion
            val appId = appConfig.appId

            return convertFinFilePath(
                context,
                finAppletStoreName,
                frameworkVersion,
                appId,
                finFilePath,
                strict
            )
        }

        /**
         * Non-strict mode always returns a string and falls back to the input path. Strict mode
         * returns null for non-finfile paths, for escaping paths and for files that don't exist
         * yet.
         */
        @JvmStatic
        fun convertFinFilePath(
            context: Context,
            finAppletStoreName: String,
            frameworkVersion: String,
            appId: String,
            finFilePath: String,
            strict: Boolean = false
        ): String? {
            // Lazy, so only the provider for the matched area is constructed.
            val usrDirProvider by lazy {
                AppletUsrDirProvider(context, finAppletStoreName, frameworkVersion, appId)
            }
            val tempDirProvider by lazy {
                AppletTempDirProvider(context, finAppletStoreName, frameworkVersion, appId)
            }
            val storeDirProvider by lazy {
                AppletStoreDirProvider(context, finAppletStoreName, frameworkVersion, appId)
            }
            if (!finFilePath.startsWith("finfile://")) {
                return if (strict) null else finFilePath
            } else if (finFilePath == "finfile://usr/" || finFilePath == "finfile://usr") {
                return usrDirProvider.getDirForWrite().absolutePath
            } else if (finFilePath == "finfile://temp/" || finFilePath == "finfile://temp") {
                return tempDirProvider.getDirForWrite().absolutePath
            } else if (finFilePath == "finfile://store/" || finFilePath == "finfile://store") {
                return storeDirProvider.getDirForWrite().absolutePath
            }

            val relativePath = extractFinFileRelativePath(finFilePath)
            if (relativePath != null && escapesBaseDir(relativePath)) {
                return if (strict) null else finFilePath
            }

            relativePath?.let {
                if (finFilePath.startsWith("finfile://usr/")) {
                    return if (strict) {
                        usrDirProvider.getExistsFileCompat(it)?.absolutePath
                    } else {
                        usrDirProvider.getFileCompat(it).absolutePath
                    }
                } else if (finFilePath.startsWith("finfile://temp/") || it.startsWith("tmp_")) {
                    return if (strict) {
                        tempDirProvider.getExistsFileCompat(it)?.absolutePath
                    } else {
                        tempDirProvider.getFileCompat(it).absolutePath
                    }
                } else if (finFilePath.startsWith("finfile://store/") || it.startsWith("store_")) {
                    return if (strict) {
                        storeDirProvider.getExistsFileCompat(it)?.absolutePath
                    } else {
                        storeDirProvider.getFileCompat(it).absolutePath
                    }
                }
            }

            return finFilePath
        }

        /**
         * Tracks nesting depth over segments split on '/' and '\\', ignoring empty and "."
         * segments. For "a/../../b" the depth goes a→1, ..→0, ..→-1, so it returns true; "a/../b"
         * ends at 1 and returns false.
         */
        private fun escapesBaseDir(relativePath: String): Boolean {
            var depth = 0
            for (segment in relativePath.split('/', '\\')) {
                when (segment) {
                    "", "." -> {
                    }
                    ".." -> {
                        depth--
                        if (depth < 0) {
                            return true
                        }
                    }
                    else -> depth++
                }
            }
            return false
        }

        /**
         * Strips the scheme and at most one area prefix, checked in list order; returns null when
         * nothing is left.
         */
        private fun extractFinFileRelativePath(finFilePath: String): String? {
            val pathPrefix = listOf("usr/", "temp/", "store/")
            var dest = finFilePath.substringAfter("finfile://", missingDelimiterValue = "")
            for (prefix in pathPrefix) {
                if (dest.startsWith(prefix)) {
                    dest = dest.substringAfter(prefix)
                    break
                }
            }
            return dest.ifEmpty { null }
        }
    }
}
