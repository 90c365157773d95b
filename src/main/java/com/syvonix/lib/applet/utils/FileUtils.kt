package com.syvonix.lib.applet.utils

import java.io.File

/**
 * File and folder helpers of the applet runtime.
 */
object FileUtils {

    /** Deletes a file, or a folder with all it holds. */
    @JvmStatic
    fun delete(path: String?): Boolean = path != null && File(path).deleteRecursively()

    @JvmStatic
    fun deleteFile(path: String?): Boolean = delete(path)

    @JvmStatic
    fun deleteDir(path: String?): Boolean = delete(path)

    /** Copies a file, making the target's folders; false when the source is missing. */
    @JvmStatic
    fun copyFile(source: String, target: String): Boolean {
        val from = File(source)
        if (!from.isFile) return false
        from.copyTo(File(target), overwrite = true)
        return true
    }
}
