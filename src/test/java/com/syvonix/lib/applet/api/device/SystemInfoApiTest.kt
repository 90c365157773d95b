package com.syvonix.lib.applet.api.device

import android.app.Application
import android.os.Build
import androidx.fragment.app.FragmentActivity
import bqtest.appletHost
import bqtest.bridgeCallback
import com.syvonix.lib.applet.client.FinAppInfo
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An applet asks for the device and its screen, at once and through a callback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h640dp-xhdpi")
class SystemInfoApiTest {

    private val answers = mutableListOf<String>()

    private val api by lazy {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SystemInfoApi(appletHost(activity, FinAppInfo().apply { appId = "app1"; appVersion = "1.2.0" }))
    }

    @Test
    fun appletGetsSystemAndDeviceInfo() {
        api.invoke("getSystemInfo", JSONObject(), bridgeCallback(answers) { it.toString() })
        val info = JSONObject(answers.single())
        assertEquals(Build.MODEL, info.getString("model"))
        assertEquals(2.0, info.getDouble("pixelRatio"), 0.0)
        assertEquals(360 to 640, info.getInt("screenWidth") to info.getInt("screenHeight"))
        assertEquals("1.2.0", info.getString("version"))
        assertEquals("portrait", info.getString("deviceOrientation"))

        val device = JSONObject(api.invoke("getDeviceInfo", JSONObject())!!)
        assertEquals("getDeviceInfo:ok", device.getString("errMsg"))
        assertEquals("android" to Build.BRAND, device.getString("platform") to device.getString("brand"))
        assertEquals("denied", JSONObject(api.invoke("getAppAuthorizeSetting", JSONObject())!!).getString("cameraAuthorized"))
        assertNull(api.invoke("getBatteryInfoSync", JSONObject()))
    }
}
