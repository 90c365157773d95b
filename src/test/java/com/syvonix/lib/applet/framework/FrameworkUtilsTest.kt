package com.syvonix.lib.applet.framework

import android.app.Application
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FrameworkUtilsTest {

    /** Under the default version any base framework archive counts; otherwise only the named version. */
    @Test
    fun baseArchiveMatchesUnderDefaultVersion() {
        assertTrue(FrameworkUtils.isFrameworkArchive("framework-2.1.0.zip", "0.0.0"))
        assertTrue(FrameworkUtils.isFrameworkArchive("framework-2.1.0.zip", "2.1.0"))
        assertFalse(FrameworkUtils.isFrameworkArchive("framework-2.1.0.zip", "2.0.0"))
    }
}
