package com.syvonix.lib.applet.api.debug

import android.app.Application
import androidx.fragment.app.FragmentActivity
import bqtest.appletHost
import bqtest.bridgeCallback
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An applet opens another one for remote debugging from a QR code and is answered. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteDebugApiTest {

    private val answers = mutableListOf<String>()

    private fun start(activity: FragmentActivity) =
        RemoteDebugApi(appletHost(activity)).invoke("startRemoteDebugMiniProgram", JSONObject().put("qrCode", "https://applet.example/debug?id=1"), bridgeCallback(answers))

    @Test
    fun aResumedHostAnswersTheApplet() {
        start(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        assertEquals(listOf("ok"), answers)
    }

    @Test
    fun aHostNotYetResumedAnswersTheApplet() {
        start(Robolectric.buildActivity(FragmentActivity::class.java).create().get())
        assertEquals(listOf("ok"), answers)
    }
}
