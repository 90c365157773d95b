package com.brimerio.ghy.bq.utils

import android.app.Application
import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EncryptAESTest {
    @Test
    fun theCipherTextDecryptsWithTheKeyAndTheIvSentAheadOfIt() {
        val key = "XwKsGlMcdPMEhR1B"
        val sealed = Base64.decode(encryptAES("运单 9001", key), Base64.DEFAULT)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"), IvParameterSpec(sealed.copyOfRange(0, 16)))
        assertEquals("运单 9001", String(cipher.doFinal(sealed, 16, sealed.size - 16)))
    }
}
