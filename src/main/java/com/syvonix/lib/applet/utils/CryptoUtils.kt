package com.syvonix.lib.applet.utils

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/** Encrypts what the applet runtime sends: with its own key ([instance]), or with a given one. */
object CryptoUtils {

    /** The runtime's own encryption (stored data, user ids). */
    val instance: CryptoUtils2 get() = CryptoUtils2.instance

    /** [content] encrypted with [key] (AES over the key's MD5), as Base64. */
    @JvmStatic
    fun encrypt(content: String, key: String): String {
        val spec = SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.toByteArray()), "AES")
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, spec)
        return Base64.encodeToString(cipher.doFinal(content.toByteArray()), Base64.NO_WRAP)
    }
}
