package com.syvonix.lib.applet.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import java.io.File

/** Scaling of images: a matrix's values, and an image file written again at another size. */
object MatrixUtils {

    @JvmStatic
    fun getValues(matrix: Matrix): FloatArray = FloatArray(9).also { matrix.getValues(it) }

    /**
     * Writes the image at [src] to [dst] scaled to [width]x[height] in [format] at [quality];
     * false when the image can't be read or written.
     */
    @JvmStatic
    fun compressImageFile(src: String, dst: String, width: Int, height: Int, format: Bitmap.CompressFormat, quality: Int): Boolean {
        val source = BitmapFactory.decodeFile(src) ?: return false
        return try {
            val scaled = if (width > 0 && height > 0 && (width != source.width || height != source.height)) {
                Bitmap.createScaledBitmap(source, width, height, true)
            } else {
                source
            }
            File(dst).also { it.parentFile?.mkdirs() }.outputStream().use { scaled.compress(format, quality, it) }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
