package com.syvonix.lib.applet.utils

import com.syvonix.lib.applet.interfaces.Callback
import net.lingala.zip4j.ZipFile
import java.io.File
import java.io.IOException
import java.util.zip.ZipEntry

object ZipUtils {

    /** Where an entry unpacks under destDir; an entry whose name leads outside it throws. */
    @JvmStatic
    fun getEntryFile(destDir: File, entry: ZipEntry): File {
        val file = File(destDir, entry.name)
        if (!file.canonicalPath.startsWith(destDir.canonicalPath + File.separator)) {
            throw IOException("zip entry outside the target folder: ${entry.name}")
        }
        return file
    }

    /** Unpacks zipPath into destDir; callback is told the archive's path on success, the error otherwise. */
    @JvmStatic
    fun unzip(zipPath: String, destDir: String, callback: Callback<String>): Boolean =
        unzip(zipPath, destDir, callback = object : UnzipCallback {
            override fun onSuccess() = callback.onSuccess(zipPath)

            override fun onFailure(info: String?) = callback.onError(info)
        })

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
