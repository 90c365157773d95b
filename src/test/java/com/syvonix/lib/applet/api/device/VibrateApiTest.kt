package com.syvonix.lib.applet.api.device

import android.Manifest
import android.app.Application
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.interfaces.ICallback
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 115: the vibrate API refuses without the VIBRATE permission and vibrates once it is held. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VibrateApiTest {

    @Test
    fun vibratesOnlyWithPermission() {
        val answers = mutableListOf<String>()
        val callback = object : ICallback {
            override fun onSuccess(data: JSONObject?) { answers += "ok" }
            override fun onFail(data: JSONObject?) { answers += "fail ${data?.optString("errMsg")}" }
            override fun onFail() { answers += "fail" }
            override fun onCancel(data: JSONObject?) {}
            override fun onCancel() {}
            override fun startActivity(intent: Intent?) {}
            override fun startActivityForResult(intent: Intent, requestCode: Int) {}
        }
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
