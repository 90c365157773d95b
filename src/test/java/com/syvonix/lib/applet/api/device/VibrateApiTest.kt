package com.syvonix.lib.applet.api.device

import android.Manifest
import android.app.Application
import androidx.fragment.app.FragmentActivity
import org.json.JSONObject
import bqtest.appletHost
import bqtest.bridgeCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The vibrate API refuses without the VIBRATE permission and vibrates once it is held. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VibrateApiTest {

    @Test
    fun vibratesOnlyWithPermission() {
        val answers = mutableListOf<String>()
        val callback = bridgeCallback(answers)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val api = VibrateApi(activity)
        shadowOf(activity.application).denyPermissions(Manifest.permission.VIBRATE)
        api.invoke("vibrateLong", JSONObject(), callback)
        shadowOf(activity.application).grantPermissions(Manifest.permission.VIBRATE)
        api.invoke("vibrateLong", JSONObject(), callback)

        assertEquals(listOf("fail vibrateLong:fail unauthorized, permission android.permission.VIBRATE not granted", "ok"), answers)
        val vibrator = shadowOf(activity.getSystemService(android.os.Vibrator::class.java))
        assertTrue(vibrator.isVibrating)
        assertEquals(400L, vibrator.milliseconds)
    }
}
