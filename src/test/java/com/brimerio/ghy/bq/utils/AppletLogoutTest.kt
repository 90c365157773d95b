package com.brimerio.ghy.bq.utils

import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.ipc.AppletProcessManager
import com.syvonix.lib.applet.ipc.AppletRuntimeInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's logout finishes every applet still running. */
@RunWith(RobolectricTestRunner::class)
class AppletLogoutTest {

    private fun running(appId: String, openTime: Long) = AppletRuntimeInfo(
        android.os.Process.myPid(), 1, "s", null, appId, "release", "1.0.0", "", "store", "1.0",
        true, false, null, false, openTime
    )

    @Test
    fun logoutFinishesRunningApplets() {
        FinAppClient.init(RuntimeEnvironment.getApplication(), FinAppConfig())
        AppletProcessManager.onAppCreate(running("a1", 1))
        AppletProcessManager.onAppCreate(running("a2", 2))
        assertEquals("a2", FinAppClient.appletApiManager.currentAppletId)

        gotoLogin()

        assertTrue(AppletProcessManager.getRunningApplets().isEmpty())
    }
}
