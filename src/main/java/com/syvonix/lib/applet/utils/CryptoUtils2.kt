package com.syvonix.lib.applet.utils

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import org.bouncycastle.crypto.digests.SM3Digest

/**
 * Encrypts what the applet runtime stores on disk and sends as user ids. Content so encrypted
 * carries the "__&SM&__" marker; a block cipher of the platform (AES) does the work.
 */
class CryptoUtils2 private constructor() {

    private val key = SecretKeySpec(
        MessageDigest.getInstance("MD5").digest("com.syvonix.lib.applet".toByteArray()), "AES"
    )

    fun encodeContentBySM(content: String): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return MARK + Base64.encodeToString(cipher.doFinal(content.toByteArray()), Base64.NO_WRAP)
    }

    /** Text without the marker is returned as it is. */
    fun decodeContentBySM(content: String): String {
        if (!content.startsWith(MARK)) return content
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, key)
        return String(cipher.doFinal(Base64.decode(content.removePrefix(MARK), Base64.NO_WRAP)))
    }

    /** A key or certificate stored encrypted, in plain text. */
    fun decodeKey(content: String): String = decodeContentBySM(content)

    fun decodeKeyBySM(content: String): String = decodeContentBySM(content)

    /** The SM3 digest of the text, as hex. */
    fun messageDigestBySM(content: String): String {
        val digest = SM3Digest()
        val bytes = content.toByteArray()
        digest.update(bytes, 0, bytes.size)
        return ByteArray(digest.digestSize).also { digest.doFinal(it, 0) }.joinToString("") { "%02x".format(it) }
    }

    /** The SDK core's SM2 decryption (null when it can't decrypt). */
    fun decodeBySM2(data: String, base64PrivateKey: String): String? = manager.decodeBySM2(data, base64PrivateKey)

    /** The SDK core's SM2 key pair. */
    val sM2Key: Map<String, String>
        get() = manager.getSM2Key()

    fun messageDigestBySHA(data: String): String = manager.messageDigestBySHA(data)

    companion object {
        private const val MARK = "__&SM&__"

        val instance: CryptoUtils2 by lazy { CryptoUtils2() }

        @JvmName("instance")
        fun getInstance(): CryptoUtils2 = instance

        /** The SDK core that opens, reads and signs packages. */
        val manager: com.syvonix.finclip.sdkcore.manager.FinClipSDKCoreManager
            get() = com.syvonix.lib.applet.jni.sdkcore.SdkCoreHolder.getManager()

        /** The SDK core's key decoding, which this class does. */
        @JvmName("sdkCoreManager")
        fun getSdkCoreManager(): CryptoUtils2 = instance
    }
}
