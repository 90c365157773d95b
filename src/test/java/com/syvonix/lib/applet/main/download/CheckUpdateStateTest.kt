package com.syvonix.lib.applet.main.download

import android.app.Application
import com.syvonix.lib.applet.db.entity.FinApplet
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckUpdateStateTest {

    /** A server record without fileMd5 against the same version stored locally is no new version. */
    @Test
    fun sameVersionWithoutFileMd5IsNotNew() {
        val local = FinApplet().apply { version = "1.0.0"; fileMd5 = "" }
        val online = FinApplet().apply { version = "1.0.0"; fileMd5 = null }
        assertFalse(CheckUpdateState.hasNewVersion(local, online))
    }
}
