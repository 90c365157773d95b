package com.syvonix.lib.applet.utils

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.InputStream

/**
 * File and folder helpers of the applet runtime.
 */
object FileUtils {

    /** Deletes a file, or a folder with all it holds. */
    @JvmStatic
    /** Makes dir and its parents when missing. */
    fun ensureDirectory(dir: File): Boolean = dir.isDirectory || dir.mkdirs()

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

    /** The file's name without its last extension. */
    @JvmStatic
    fun getBaseName(file: File): String = file.nameWithoutExtension

    /** The path's last extension with its dot, "" when there is none. */
    @JvmStatic
    fun getFileSuffix(path: String): String =
        File(path).extension.let { if (it.isEmpty()) "" else ".$it" }

    @JvmStatic
    fun getFileSize(path: String): Long = File(path).length()

    /** Whether the file is absent (no file at its path). */
    @JvmStatic
    fun isMissing(file: File?): Boolean = file == null || !file.isFile

    @JvmStatic
    fun encodeFileToBase64(file: File): String = com.syvonix.lib.applet.modules.ext.encodeFileToBase64(file)

    /** The file's text, or null when it cannot be read. */
    @JvmStatic
    fun readText(file: File): String? = try {
        file.readText()
    } catch (e: Exception) {
        null
    }

    /** A content uri of the app's file provider (authority: package name + ".provider"). */
    @JvmStatic
    fun getUriForFile(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".provider", file)

    /** Writes the stream to dir/fileName and gives that path; "" when there is no stream. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun saveToDir(source: InputStream?, dir: String, fileName: String, mimeType: String?): String {
        if (source == null) return ""
        val target = File(dir, fileName)
        source.use { input -> target.outputStream().use { input.copyTo(it) } }
        return target.absolutePath
    }
}

/** The file's size in bytes. */
fun File.size(): Long = length()
