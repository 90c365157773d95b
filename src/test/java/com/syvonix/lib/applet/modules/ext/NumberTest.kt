package com.syvonix.lib.applet.modules.ext

import org.junit.Assert.assertEquals
import org.junit.Test

class NumberTest {

    @Test
    fun orZeroOfANullLongFloatOrDoubleIsZeroOfThatType() {
        val l: Long? = null
        val f: Float? = null
        val d: Double? = null
        assertEquals(1L, l.orZero() + 1L)
        assertEquals(1f, f.orZero() + 1f, 0f)
        assertEquals(1.0, d.orZero() + 1.0, 0.0)
    }
}
