package com.syvonix.lib.applet.utils

import android.app.Application
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An applet's colour strings: a missing or blank one is black. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ColorUtilTest {

    @Test
    fun aBlankColourIsBlack() {
        assertEquals(listOf(Color.BLACK, Color.BLACK, Color.RED),
            listOf(ColorUtil.parseColor(""), ColorUtil.parseColor("  "), ColorUtil.parseColor("#f00")))
    }
}
