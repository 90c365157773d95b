package com.syvonix.lib.applet.utils

import net.lingala.zip4j.ZipFile

object ZipUtils {

    /**
     * Unpacks [zipPath] into [destDir], with [password] when the archive has one. With [fileName]
     * only that entry is taken, saved as [newFileName] when given. The result is returned and also
     * told to [callback], on the calling thread.
     */
    @JvmStatic
    @JvmOverloads
    fun unzip(
        zipPath: String,
        destDir: String,
        password: String? = null,
        fileName: String? = null,
        newFileName: String? = null,
        callback: UnzipCallback? = null
    ): Boolean {
        val error = try {
            val zipFile = ZipFile(zipPath, password?.toCharArray())
            if (fileName == null) {
                zipFile.extractAll(destDir)
            } else {
                zipFile.extractFile(fileName, destDir, newFileName)
            }
            null
        } catch (e: Exception) {
            e.message ?: e.toString()
        }
        if (error == null) callback?.onSuccess() else callback?.onFailure(error)
        return error == null
    }
}
