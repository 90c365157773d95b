/*
 * Copies RGBA_8888 image data out of plane 0 into packed bytes, ARGB ints or a Bitmap. Each
 * function rejects other formats and drops the padding at the end of each row, so the output holds
 * exactly width*height pixels. An optional cache of at least buffer.limit bytes can be reused
 * instead of allocating a new array on every call.
 */
package com.syvonix.lib.applet.camera2

import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.media.Image

fun Image.filterData(result: ByteArray, cache: ByteArray?) {
    checkRgbaFormat(this)
    if (result.size != this.width * this.height * 4) {
        throw IllegalArgumentException("result.size < width * height * 4")
    }
    val width = this.width
    val height = this.height
    val buffer = planes[0].buffer
    val pixelStride = planes[0].pixelStride
    val rowStride = planes[0].rowStride
    // For example, width 1080, pixelStride 4 and rowStride 4352 leave 32 bytes skipped after each
    // row.
    val rowPadding = rowStride - pixelStride * width

    val bytes: ByteArray
    if (cache != null) {
        if (cache.size < buffer.limit()) {
            throw IllegalArgumentException("cache.size < buffer.limit")
        }
        bytes = cache
    } else {
        bytes = ByteArray(buffer.limit())
    }
    buffer.get(bytes, 0, buffer.remaining())

    var offset = 0
    for (i in 0 until height) {
        for (j in 0 until width) {
            // The output keeps the source byte order of R, G, B, A per pixel, four bytes each.
            result[(i * width + j) * 4] = bytes[offset]
            result[(i * width + j) * 4 + 1] = bytes[offset + 1]
            result[(i * width + j) * 4 + 2] = bytes[offset + 2]
            result[(i * width + j) * 4 + 3] = bytes[offset + 3]
            offset += pixelStride
        }
        offset += rowPadding
    }
}

fun Image.toBitmap(): Bitmap {
    checkRgbaFormat(this)
    val buffer = planes[0].buffer
    val pixelStride = planes[0].pixelStride
    val rowStride = planes[0].rowStride
    // With the numbers above, the 32 padding bytes add 8 pixels, so a 1088-wide bitmap matches the
    // buffer's row stride.
    val rowPadding = rowStride - pixelStride * this.width

    // Create bitmap
    val bitmap = Bitmap.createBitmap(
        this.width + (rowPadding.toFloat() / pixelStride).toInt(),
        this.height, Bitmap.Config.ARGB_8888
    )
    bitmap.copyPixelsFromBuffer(buffer)

    // Crop bitmap
    val croppedBitmap = Bitmap.createBitmap(bitmap, 0, 0, this.width, this.height)
    // The padded bitmap is recycled once the crop to width by height has been taken from it.
    bitmap.recycle()
    return croppedBitmap
}

fun Image.getArgbPixels(pixels: IntArray, cache: ByteArray?) {
    checkRgbaFormat(this)
    if (pixels.size != this.width * this.height) {
        throw IllegalArgumentException("pixels.size < width * height")
    }
    val width = this.width
    val height = this.height
    val buffer = planes[0].buffer
    val pixelStride = planes[0].pixelStride
    val rowStride = planes[0].rowStride
    val rowPadding = rowStride - pixelStride * width

    val bytes: ByteArray
    if (cache != null) {
        if (cache.size < buffer.limit()) {
            throw IllegalArgumentException("cache.size < buffer.limit")
        }
        bytes = cache
    } else {
        bytes = ByteArray(buffer.limit())
    }
    buffer.get(bytes, 0, buffer.remaining())

    // Pack the RGBA bytes into ARGB ints
    var offset = 0
    for (i in 0 until height) {
        for (j in 0 until width) {
            // Byte 0 (red) goes to bits 16-23, byte 1 to 8-15, byte 2 to 0-7 and byte 3 (alpha) to
            // 24-31. The and 0xFF keeps a byte of -1 as 255 instead of sign-extending it.
            val value = ((bytes[offset].toInt() and 0xFF) shl 16) or
                ((bytes[offset + 1].toInt() and 0xFF) shl 8) or
                (bytes[offset + 2].toInt() and 0xFF) or
                ((bytes[offset + 3].toInt() and 0xFF) shl 24)
            pixels[i * width + j] = value
            offset += pixelStride
        }
        offset += rowPadding
    }
}

private fun checkRgbaFormat(image: Image) {
    if (image.format != PixelFormat.RGBA_8888) {
        throw IllegalArgumentException("The image format is not PixelFormat.RGBA_8888")
    }
}
