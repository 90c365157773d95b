package com.syvonix.lib.applet.modules.ext

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.util.Base64
import com.google.gson.JsonElement
import java.io.File
import java.io.FileFilter
import java.io.FileOutputStream

/** The runtime's file helpers, under the name its media callers use. */
typealias FileUtils = com.syvonix.lib.applet.utils.FileUtils

/** The file's bytes in Base64 without line breaks, "" when it cannot be read. */
fun encodeFileToBase64(file: File): String = try {
    Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
} catch (e: Exception) {
    ""
}

fun ensureDirectory(dir: File?): Boolean = dir != null && FileUtils.ensureDirectory(dir)

/** The clockwise rotation in degrees that the image's EXIF orientation asks for, 0 when none. */
fun getImageRotation(file: File): Int = try {
    when (ExifInterface(file.absolutePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
        ExifInterface.ORIENTATION_ROTATE_90 -> 90
        ExifInterface.ORIENTATION_ROTATE_180 -> 180
        ExifInterface.ORIENTATION_ROTATE_270 -> 270
        else -> 0
    }
} catch (e: Exception) {
    0
}

/** Writes srcPath's image turned by [rotation] degrees to destPath; nothing is done for 0. */
fun fixImageOrientation(srcPath: String, destPath: String, rotation: Int) {
    if (rotation % 360 == 0) return
    val bitmap = BitmapFactory.decodeFile(srcPath) ?: return
    val matrix = Matrix().apply { postRotate(rotation.toFloat()) }
    val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    val format = if (destPath.endsWith(".png", true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
    FileOutputStream(destPath).use { rotated.compress(format, 100, it) }
}

/**
 * Writes this image path's picture to destPath in [format], lowering the quality (JPEG) and then
 * the size by steps until it holds at most [targetSize] bytes or can't get smaller.
 */
fun String.compressImageToTargetSize(destPath: String, format: Bitmap.CompressFormat, targetSize: Long) {
    var bitmap = BitmapFactory.decodeFile(this) ?: return
    var quality = 100
    var bytes = bitmap.toBytes(format, quality)
    while (bytes.size > targetSize) {
        if (format == Bitmap.CompressFormat.JPEG && quality > 10) {
            quality -= 10
        } else if (bitmap.width > 16 && bitmap.height > 16) {
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.width * 4 / 5, bitmap.height * 4 / 5, true)
        } else {
            break
        }
        bytes = bitmap.toBytes(format, quality)
    }
    File(destPath).writeBytes(bytes)
}

fun compressImageToTargetSize(srcPath: String, destPath: String, format: Bitmap.CompressFormat, targetSize: Int) =
    srcPath.compressImageToTargetSize(destPath, format, targetSize.toLong())

private fun Bitmap.toBytes(format: Bitmap.CompressFormat, quality: Int): ByteArray =
    java.io.ByteArrayOutputStream().also { compress(format, quality, it) }.toByteArray()

/** Deletes every file of the list (folders with what they hold). */
fun List<File>?.deleteFiles() {
    this?.forEach { it.deleteRecursively() }
}

/** Every file under this folder, at any depth, that the filter accepts. */
fun File.listAllFiles(filter: FileFilter): List<File> =
    walkTopDown().filter { it.isFile && filter.accept(it) }.toList()

fun JsonElement?.isEmptyJsonElement(): Boolean = isEmpty()

/** Puts the host's own word for "applet" in the text. */
fun String.replaceAppletWord(appletText: String?): String = replaceApplet(appletText)
