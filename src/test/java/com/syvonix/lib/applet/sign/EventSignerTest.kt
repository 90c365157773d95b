package com.syvonix.lib.applet.sign

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventSignerTest {

    /** The default signing covers its code: different codes give different signatures. */
    @Test
    fun defaultSigningCoversTheCode() {
        val json = "{\"mapId\": \"m1\"}"
        assertNotEquals(
            EventSigner.signWithJsonKeysDefault("insertMap", json, 1),
            EventSigner.signWithJsonKeysDefault("insertMap", json, 2)
        )
        assertEquals(
            EventSigner.signWithJsonKeysAndCodes("insertMap", json, intArrayOf(1)),
            EventSigner.signWithJsonKeysDefault("insertMap", json, 1)
        )
    }
}
