package com.brimerio.ghy.bq.unimp

import android.app.Activity
import com.renvenia.commonLibrary.track.TrackRequestModel
import com.tencent.mmkv.MMKV
import io.dcloud.feature.sdk.DCUniMPSDK
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Entering the oil mini-program fails until the host is ready, then releases the wgt and opens it at the location. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OilUniAppManagerTest {
    @Test
    fun opensTheOilAppWithTheLocationOnceTheHostIsReady() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val appId = OilUniAppManager.oilAppId
        ZipOutputStream(File(activity.getExternalFilesDir(""), "$appId.wgt").outputStream()).use {
            it.putNextEntry(ZipEntry("manifest.json")); it.write("{}".toByteArray()); it.closeEntry()
        }
        val at = TrackRequestModel(36.6, 117.0, "2026-01-01 08:00:00", 0.0, 3, "山东省", "济南市", "历下区", "经十路1号", 2)
        val results = mutableListOf<String>()
        OilUniAppManager.releaseOilUniApp(activity, appId, at, { results.add("ok") }, { results.add("error") })
        OilUniAppManager.releaseOilUniApp(activity, appId, at, { results.add("ok") }, { results.add("error") })
        assertEquals(listOf("error", "ok"), results)
        val opened = DCUniMPSDK.getInstance().opened.single()
        assertEquals(appId, opened.key)
        assertEquals(117.0, opened.value.extraData.get("longitude"))
        assertEquals("经十路1号", opened.value.extraData.get("address"))
    }
}
