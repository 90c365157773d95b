/*
 * Creates 2048-bit RSA key pairs, converts keys to Base64 text and back, and encrypts or decrypts
 * strings with them. Public keys are stored as Base64 of their X.509 encoding and private keys as
 * Base64 of PKCS#8. These formats match what getEncoded returns for the generated keys, so strings
 * from publicKeyToString and privateKeyToString can be passed straight to encrypt and decrypt.
 * Ciphertext is Base64 of RSA/ECB/PKCS1Padding output.
 */
package com.brimerio.ghy.bq.utils

import android.util.Base64
import android.util.Log
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

object RSAUtils {
    //生成密钥对
    fun generateKeyPair(): KeyPair {
        val keyPairGenerator = KeyPairGenerator.getInstance("RSA")
        keyPairGenerator.initialize(2048) // 设置密钥长度为2048位
        return keyPairGenerator.generateKeyPair()
    }

    // 将私钥转换为字符串
    fun privateKeyToString(privateKey: PrivateKey): String {
        val encoded = privateKey.encoded
        // Base64.DEFAULT wraps the output in lines, and the decoding in the parsers below reads
        // such text.
        return Base64.encodeToString(encoded, Base64.DEFAULT)
    }

    // 将公钥转换为字符串
    fun publicKeyToString(publicKey: PublicKey): String {
        val encoded = publicKey.encoded
        return Base64.encodeToString(encoded, Base64.DEFAULT)
    }

    // 将字符串转换为私钥
    private fun getPrivateKeyFromString(privateKeyStr: String?): PrivateKey {
        val keyBytes = Base64.decode(privateKeyStr, Base64.DEFAULT)
        val keySpec = PKCS8EncodedKeySpec(keyBytes)
        return KeyFactory.getInstance("RSA").generatePrivate(keySpec)
    }

    // 将字符串转换为公钥
    private fun getPublicKeyFromString(publicKeyStr: String?): PublicKey {
        val keyBytes = Base64.decode(publicKeyStr, Base64.DEFAULT)
        val keySpec = X509EncodedKeySpec(keyBytes)
        return KeyFactory.getInstance("RSA").generatePublic(keySpec)
    }

    // 使用私钥解密数据
    fun decrypt(encryptedText: String?, privateKeyStr: String?): String {
        val privateKey = getPrivateKeyFromString(privateKeyStr)
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.DECRYPT_MODE, privateKey)
        // The encrypted text must be Base64 like the output of encrypt, and the result is turned
        // back into a string with Kotlin's default UTF-8.
        val decryptedBytes = cipher.doFinal(Base64.decode(encryptedText, Base64.DEFAULT))
        return String(decryptedBytes)
    }

    // 使用公钥加密数据
    fun encrypt(plaintext: String, publicKeyStr: String?): String {
        val publicKey = getPublicKeyFromString(publicKeyStr)
        Log.e("TAG========>", "encrypt: $publicKey")
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        // With PKCS#1 v1.5 padding, a 2048-bit key accepts at most 256 - 11 = 245 bytes of
        // plaintext, so longer UTF-8 input fails in doFinal.
        val encryptedBytes = cipher.doFinal(plaintext.toByteArray())
        return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP) // 去掉多余的格式化
    }
}
