package com.brimerio.ghy.bq.common.util

import android.content.Intent
import android.os.Environment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PackageUtilsTest {
    /** The package the settings screen downloads goes to the installer as the file provider's content URI, readable by it. */
    @Test
    fun installHandsTheDownloadedPackageThroughTheFileProvider() {
        val app = RuntimeEnvironment.getApplication()
        val apk = File(Environment.getExternalStorageDirectory(), "vhc_dev.apk").apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(1)) }
        PackageUtils.installAPK(app, apk)
        val install = shadowOf(app).nextStartedActivity
        assertEquals("content", install.data!!.scheme)
        assertEquals("com.brimerio.ghy.bq.provider", install.data!!.authority)
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
}
