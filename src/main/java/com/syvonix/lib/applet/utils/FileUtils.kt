package com.syvonix.lib.applet.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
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

    /** A file's MD5, as hex; null when it cannot be read. */
    @JvmStatic
    fun md5(file: File): String? = MD5Utils.getMD5(file.absolutePath)

    /** A file's SHA-256, as hex; null when it cannot be read. */
    @JvmStatic
    fun sha256(file: File): String? = try {
        val digest = java.security.MessageDigest.getInstance("SHA-256")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        digest.digest().joinToString("") { "%02x".format(it) }
    } catch (e: Exception) {
        null
    }

    /** The name a downloaded applet package is stored under: a zip, or a stream (ftpkg) package. */
    @JvmStatic
    fun getFileName(appId: String, useFtpkg: Boolean): String = appId + if (useFtpkg) ".ftpkg.z" else ".zip"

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
    fun getFileSuffix(path: String?): String =
        File(path.orEmpty()).extension.let { if (it.isEmpty()) "" else ".$it" }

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

    @JvmStatic
    fun getMd5(file: File): String? = md5(file)

    @JvmStatic
    fun getSha256(file: File): String? = sha256(file)

    /** The display name of a content uri (its last path segment for a file uri). */
    @JvmStatic
    fun getFileName(context: Context, uri: Uri?): String? = getDisplayName(context, uri)

    @JvmStatic
    fun readFileText(file: File): String? = readText(file)

    /** A path of a file, or "" for none. */
    @JvmStatic
    fun getDirPath(dir: File?): String = dir?.absolutePath.orEmpty()

    @JvmStatic
    fun toFileUrl(path: String): String = Uri.fromFile(File(path)).toString()

    /** The MIME type of a file by its extension. */
    @JvmStatic
    fun getMimeType(path: String): String? = com.syvonix.lib.applet.modules.ext.getMimeTypeFromExt(getExtension(path))

    /** The extension of a path, without its dot; "" for none. */
    @JvmStatic
    fun getExtension(path: String?): String = path.orEmpty().substringAfterLast('/').substringAfterLast('.', "")

    /** The extension of a path with its dot (".mp4"); "" for none. */
    @JvmStatic
    fun getSuffix(path: String?): String = getExtension(path).let { if (it.isEmpty()) "" else ".$it" }

    /** A file path of a file uri; null for a content uri, whose bytes are read through the resolver. */
    @JvmStatic
    fun getPathFromUri(context: Context, uri: Uri?): String? = uri?.takeIf { it.scheme == "file" || it.scheme == null }?.path

    @JvmStatic
    fun getFileUri(context: Context, file: File): Uri = getUriForFile(context, file)

    @JvmStatic
    fun copyStreamTo(input: InputStream?, path: String): Boolean = copyStreamToFile(input, path)

    /** Writes the stream to dir/fileName and gives that path; "" when there is no stream. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun saveToDir(source: InputStream?, dir: String, fileName: String, mimeType: String?): String {
        if (source == null) return ""
        val target = File(dir, fileName)
        source.use { input -> target.outputStream().use { input.copyTo(it) } }
        return target.absolutePath
    }

    /** Copies the stream to path; false when there is no stream or the copy fails. */
    @JvmStatic
    fun copyStreamToFile(source: InputStream?, path: String): Boolean = try {
        if (source == null) false else {
            File(path).parentFile?.mkdirs()
            source.use { input -> File(path).outputStream().use { input.copyTo(it) } }
            true
        }
    } catch (e: Exception) {
        false
    }

    /** The name a content uri shows (its display name), else its last path segment. */
    @JvmStatic
    fun getDisplayName(context: Context, uri: Uri?): String? {
        uri ?: return null
        val name = try {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(0) else null
            }
        } catch (e: Exception) {
            null
        }
        return name ?: uri.lastPathSegment
    }

    /** The uri's MIME type: the resolver's, else the one of its extension. */
    @JvmStatic
    fun getMimeType(context: Context, uri: Uri?): String? {
        uri ?: return null
        return context.contentResolver.getType(uri)
            ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()).lowercase())
    }

    /** The extension (without dot) of the uri's MIME type. */
    @JvmStatic
    fun getExtensionFromUri(context: Context, uri: Uri?): String? =
        getMimeType(context, uri)?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }

    /** Writes the bitmap to file; false when there is none or it cannot be written. */
    @JvmStatic
    fun saveBitmap(file: File, bitmap: Bitmap?, format: Bitmap.CompressFormat, quality: Int): Boolean = try {
        bitmap != null && file.outputStream().use { bitmap.compress(format, quality, it) }
    } catch (e: Exception) {
        false
    }

    /** Whether the file decodes as an image. */
    @JvmStatic
    fun isImageFile(path: String): Boolean = BitmapFactory.Options().run {
        inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, this)
        outWidth > 0 && outHeight > 0
    }

    /** Copies src into the shared folder dir as fileName and makes it known to the media store; its uri, or null. */
    @JvmStatic
    fun copyToPublicDirectory(context: Context, src: File, dir: File, fileName: String, mimeType: String?): Uri? = try {
        val target = File(dir, fileName)
        src.copyTo(target, overwrite = true)
        MediaScannerConnection.scanFile(context, arrayOf(target.absolutePath), arrayOf(mimeType), null)
        Uri.fromFile(target)
    } catch (e: Exception) {
        null
    }
}

/** The file's size in bytes. */
fun File.size(): Long = length()
