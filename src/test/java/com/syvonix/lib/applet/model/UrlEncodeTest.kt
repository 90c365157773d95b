package com.syvonix.lib.applet.model

import org.junit.Assert.assertEquals
import org.junit.Test

class UrlEncodeTest {

    @Test
    fun aCharacterOutsideTheBasicPlaneIsEncodedAsItsUtf8Bytes() {
        assertEquals("https://a.b/p?q=%F0%9F%98%80%20x", encodeUrl("https://a.b/p?q=\uD83D\uDE00 x"))
    }
}
