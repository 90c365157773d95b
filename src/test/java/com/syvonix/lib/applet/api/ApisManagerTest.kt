package com.syvonix.lib.applet.api

import android.app.Application
import androidx.fragment.app.FragmentActivity
import bqtest.appletHost
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.jsbridge.AbstractJSBridge
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.model.Event
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An applet's calls reach the registered APIs by name and their answers come back under the call's id. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApisManagerTest {

    private val answers = mutableListOf<String>()

    private val bridge = object : AbstractJSBridge() {
        override val bridgeTag = "test"
        override fun dispatchWebEvent(event: String?, params: String?) {
            answers += "$event ${JSONObject(params!!).optString("errMsg")}"
        }
    }

    @Test
    fun callsReachTheirApiAndUnknownOrMalformedOnesFail() {
        FinAppEnv.finAppConfig = FinAppConfig().apply { userId = "u1" }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val apis = ApisManager(appletHost(activity, FinAppInfo().apply { appId = "ma1" }))

        apis.handleEvent(Event("setStorage", """{"key":"city","data":"Wuhan"}""", "1"), bridge)
        assertEquals("Wuhan", JSONObject(apis.handleEventSync(Event("getStorageSync", """{"key":"city"}"""))!!).getString("data"))
        assertEquals(null, apis.handleEventSync(Event("setStorage", "{}")))
        apis.handleEvent(Event("openBluetooth", "{}", "2"), bridge)
        apis.handleEvent(Event("getStorage", "{key:", "3"), bridge)
        assertEquals(listOf("1 setStorage:ok", "2 openBluetooth:fail not supported", "3 getStorage:fail invalid params"), answers)
    }
}
