/*
 * Crops a region of the canvas bitmap, scales it to the destination size, and writes it as PNG or
 * JPEG to a new file in tempDir, returning that file. The AsyncResult parameter is not used. The
 * finally block recycles every bitmap, the passed-in canvas bitmap included, whether or not the
 * write succeeds. After invoking, callers must not reuse canvasBmp.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Bitmap
import com.syvonix.lib.applet.utils.FileUtils
import com.syvonix.lib.applet.utils.AsyncResult
import java.io.File
import java.io.FileOutputStream

internal class CanvasToTempFileWriter(
    private val canvasBmp: Bitmap,
    private val xInPx: Int,
    private val yInPx: Int,
    private val widthInPx: Int,
    private val heightInPx: Int,
    private val destWidthInPx: Int,
    private val destHeightInPx: Int,
    private val tempDir: File,
    private val fileType: String,
    private val isPng: IsPngFileType,
    private val qualityInt: Int
) : ((AsyncResult) -> File) {

    override fun invoke(it: AsyncResult): File {
        val bmp = canvasBmp
        // The crop is clamped at the bitmap's right and bottom edges. For example, width 500 at x
        // 300 on a 600-pixel bitmap gives 300.
        val w = Math.min(widthInPx, bmp.width - xInPx)
        val h = Math.min(heightInPx, bmp.height - yInPx)
        var croppedBmp: Bitmap? = null
        var targetBmp: Bitmap? = null
        return try { bmp.let { bmp ->
            Bitmap.createBitmap(bmp, xInPx, yInPx, w, h, null, true).also { croppedBmp = it }
        }.let { bmp ->
            Bitmap.createScaledBitmap(bmp, destWidthInPx, destHeightInPx, true).also { targetBmp = it }
        }.let { bmp ->
            FileUtils.ensureDirectory(tempDir)
            // The file name is built from the current time in milliseconds plus fileType as the
            // extension.
            val outFile = File(tempDir, "tmp_${System.currentTimeMillis()}.${fileType}")
            val type =
                if (isPng.invoke()) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
            FileOutputStream(outFile).use { fos ->
            bmp.compress(type, qualityInt, fos)
            fos.flush()
            fos.close()
            }
            outFile
        }
        } finally {
            // Recycling happens even after an exception, so the source bitmap is unusable once
            // this returns or throws.
            canvasBmp.recycle()
            croppedBmp?.recycle()
            targetBmp?.recycle()
        }
    }

}
