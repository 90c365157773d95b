/*
 * Wraps a Bitmap as an image source and exposes its pixels as a direct buffer.
 */
package com.syvonix.lib.applet.canvas.image

import android.graphics.Bitmap
import java.nio.ByteBuffer
import java.util.UUID

class BitmapImage(
    override val bitmap: Bitmap
) : ImageSource {

    private val id: String = UUID.randomUUID().toString()

    private val dataLazy = lazy {
        // This buffer is filled once, on the first read, so later edits to the bitmap never reach
        // it.
        ByteBuffer.allocateDirect(bitmap.byteCount).also { buffer -> bitmap.copyPixelsToBuffer(buffer) }
    }

    val data: ByteBuffer get() = dataLazy.value
}
