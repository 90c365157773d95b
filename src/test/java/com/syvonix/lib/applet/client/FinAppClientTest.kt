package com.syvonix.lib.applet.client

import android.app.Application
import com.syvonix.lib.applet.ipc.AppletProcessManager
import com.syvonix.lib.applet.ipc.AppletRuntimeInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 114: the host's logout finishes every running applet through FinAppClient. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FinAppClientTest {

    private fun running(appId: String, openTime: Long) = AppletRuntimeInfo(
        android.os.Process.myPid(), 1, "s", null, appId, "release", "1.0.0", "", "store", "1.0",
        true, false, null, false, openTime
    )

    @Test
    fun finishAllRunningAppletsEndsEveryApplet() {
        FinAppClient.init(RuntimeEnvironment.getApplication(), FinAppConfig())
        AppletProcessManager.onAppCreate(running("a1", 1))
        AppletProcessManager.onAppCreate(running("a2", 2))
        assertEquals("a2", FinAppClient.appletApiManager.currentAppletId)

        FinAppClient.appletApiManager.finishAllRunningApplets()

        assertNull(AppletProcessManager.findByAppId("a1"))
        assertNull(FinAppClient.appletApiManager.currentAppletId)
    }
}
