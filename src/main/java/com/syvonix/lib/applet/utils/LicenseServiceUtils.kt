/*
 * Thin facade that forwards SM2 decryption, SM2 key retrieval and SHA digest calls to the shared
 * CryptoUtils2 instance.
 */
package com.syvonix.lib.applet.utils

object LicenseServiceUtils {

    fun decodeBySM2(data: String, base64PrivateKey: String): String? {
        return CryptoUtils2.instance.decodeBySM2(data, base64PrivateKey)
    }

    fun getSM2Key(): Map<String, String> {
        return CryptoUtils2.instance.sM2Key
    }

    fun messageDigestSha256(data: String): String {
        return CryptoUtils2.instance.messageDigestBySHA(data)
    }
}
