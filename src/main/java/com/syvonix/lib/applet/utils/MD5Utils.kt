package com.syvonix.lib.applet.utils

import java.io.File
import java.security.MessageDigest

/**
 * MD5 digests as lower-case hex, of a text or of a file's bytes.
 */
object MD5Utils {

    @JvmStatic
    fun md5(text: String?): String = hex(MessageDigest.getInstance("MD5").digest(text.orEmpty().toByteArray()))

    @JvmStatic
    fun getMD5String(text: String?): String = md5(text)

    /** The MD5 of the file at [path], or null when there is no such file. */
    @JvmStatic
    fun getMD5(path: String): String? {
        val file = File(path)
        if (!file.isFile) return null
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                digest.update(buffer, 0, n)
            }
        }
        return hex(digest.digest())
    }

    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }
}
