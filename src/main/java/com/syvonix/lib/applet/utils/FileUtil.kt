package com.syvonix.lib.applet.utils

import java.io.File

/** Reads files whole, and tells a GIF by its header. */
object FileUtil {

    @JvmStatic
    fun isGifFile(path: String?): Boolean {
        val file = path?.let { File(it) }?.takeIf { it.isFile } ?: return false
        val header = ByteArray(6)
        val read = file.inputStream().use { it.read(header) }
        return read == 6 && String(header, Charsets.US_ASCII).let { it == "GIF87a" || it == "GIF89a" }
    }

    @JvmStatic
    fun getByte(file: File): ByteArray = file.readBytes()
}
