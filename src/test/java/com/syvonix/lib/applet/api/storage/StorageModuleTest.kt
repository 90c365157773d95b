package com.syvonix.lib.applet.api.storage

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.main.FinAppEnv
import org.json.JSONObject
import bqtest.appletHost
import bqtest.bridgeCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The storage API an applet calls through the bridge, answering each callback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StorageModuleTest {

    private val answers = mutableListOf<String>()

    private val callback = bridgeCallback(answers) { "ok ${it?.optString("data").orEmpty()}" }

    private fun storage(userId: String): StorageModule {
        FinAppEnv.finAppConfig = FinAppConfig().apply { this.userId = userId }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val info = FinAppInfo().apply { appId = "app1" }
        return StorageModule(appletHost(activity, info))
    }

    @Test
    fun appletStoresAndReadsBackItsDataPerUser() {
        storage("u1").invoke("setStorage", JSONObject().put("key", "city").put("data", "Wuhan"), callback)
        storage("u1").invoke("getStorage", JSONObject().put("key", "city"), callback)
        storage("u2").invoke("getStorage", JSONObject().put("key", "city"), callback)
        assertEquals(listOf("ok ", "ok Wuhan", "fail getStorage:fail data not found"), answers)
    }

    @Test
    fun badCallsFail() {
        val module = storage("u1")
        module.invoke("setStorage", JSONObject().put("key", "").put("data", "x"), callback)
        module.invoke("setStorage", JSONObject().put("key", "k").put("data", ""), callback)
        assertEquals(listOf("fail key is empty", "fail"), answers)
        assertEquals("getStorageSync:fail key is empty",
            JSONObject(module.invoke("getStorageSync", JSONObject())!!).getString("errMsg"))
    }
}
