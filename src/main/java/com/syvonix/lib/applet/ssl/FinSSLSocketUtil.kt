package com.syvonix.lib.applet.ssl

object FinSSLSocketUtil {

    /** Lower-case hex, two digits a byte. */
    @JvmStatic
    fun bytesToHex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }

    /** The bytes of a hex string; an odd length or a non-hex digit throws. */
    @JvmStatic
    fun hexToBytes(hex: String): ByteArray {
        require(hex.length % 2 == 0) { "odd length hex" }
        return ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
    }
}
