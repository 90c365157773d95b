package com.brimerio.ghy.bq.safe

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AESTest {
    @Test
    fun captchaPointsEncryptWithTheCaptchaKeyAndDecryptBack() {
        val key = "XwKsGlMcdPMEhR1B"
        val sealed = AES.encrypt("""{"x":137.0,"y":5}""", key)
        assertNotEquals("""{"x":137.0,"y":5}""", sealed)
        assertEquals("""{"x":137.0,"y":5}""", AES.decrypt(sealed, key))
    }
}
