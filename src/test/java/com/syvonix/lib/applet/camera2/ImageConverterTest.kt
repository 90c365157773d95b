package com.syvonix.lib.applet.camera2

import android.app.Application
import android.graphics.PixelFormat
import android.media.Image
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.nio.ByteBuffer

/** An RGBA frame with row padding is copied out through a reused cache bigger than the frame. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImageConverterTest {

    /** 2x2 pixels, rows 12 bytes apart (4 padding bytes each). */
    private class Frame : Image() {
        private val data = byteArrayOf(1, 2, 3, 4, 5, 6, 7, 8, 0, 0, 0, 0, 9, 10, 11, 12, 13, 14, 15, 16, 0, 0, 0, 0)
        private val plane = object : Image.Plane() {
            private val buffer = ByteBuffer.wrap(data)
            override fun getRowStride() = 12
            override fun getPixelStride() = 4
            override fun getBuffer(): ByteBuffer = buffer
        }
        override fun getFormat() = PixelFormat.RGBA_8888
        override fun getWidth() = 2
        override fun getHeight() = 2
        override fun getTimestamp() = 0L
        override fun getPlanes(): Array<Image.Plane> = arrayOf(plane)
        override fun close() = Unit
        override fun getTransform() = 0
        override fun getScalingMode() = 0
    }

    @Test
    fun aCacheBiggerThanTheFrameIsAccepted() {
        val bytes = ByteArray(16)
        Frame().filterData(bytes, ByteArray(64))
        assertArrayEquals(ByteArray(16) { (it + 1).toByte() }, bytes)

        val pixels = IntArray(4)
        Frame().getArgbPixels(pixels, ByteArray(64))
        assertArrayEquals(intArrayOf(0x04010203, 0x08050607, 0x0C090A0B, 0x100D0E0F), pixels)
    }
}
