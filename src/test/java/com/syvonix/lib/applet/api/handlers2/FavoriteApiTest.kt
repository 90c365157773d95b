package com.syvonix.lib.applet.api.handlers2

import android.app.Application
import androidx.fragment.app.FragmentActivity
import bqtest.appletHost
import bqtest.await
import bqtest.bridgeCallback
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.main.FinAppEnv
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An applet lists the user's favourite applets and removes one, against the store stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavoriteApiTest {

    private val server = bqserver.BackendStandIn.start()
    private val answers = mutableListOf<String>()
    private val callback = bridgeCallback(answers) { it.toString() }

    @After
    fun stop() = server.stop()

    private fun api(userId: String, encryptUserId: Boolean = false): FavoriteApi {
        val store = FinStoreConfig("bq-sdk-key", "s", server.baseUrl, server.baseUrl, "", "", "MD5", encryptUserId = encryptUserId)
        FinAppEnv.finAppConfig = FinAppConfig().apply { setUserId(userId); finStoreConfigs = listOf(store) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        FinAppClient.init(activity.application, FinAppEnv.finAppConfig)
        val info = FinAppInfo().apply { appId = "ma1"; appType = "release"; finStoreConfig = store }
        return FavoriteApi(appletHost(activity, info))
    }

    private fun answer(): String {
        await { answers.isNotEmpty() }
        return answers.removeAt(0)
    }

    private fun FavoriteApi.listed(): List<String> {
        invoke("favoriteAppletGetList", JSONObject(), callback)
        val list = JSONObject(answer()).getJSONObject("data").getJSONArray("list")
        return (0 until list.length()).map { list.getJSONObject(it).getString("appId") }
    }

    @Test
    fun appletListsFavouritesAndRemovesOne() {
        val api = api("13800138000", encryptUserId = true)
        assertEquals(listOf("ma2", "ma1", "ma4"), api.listed())
        api.invoke("favoriteAppletDelete", JSONObject().put("appId", "ma2"), callback)
        assertEquals("""{"errMsg":"favoriteAppletDelete:ok"}""", answer())
        assertEquals(listOf("ma1", "ma4"), api.listed())

        api.invoke("favoriteAppletGetList", JSONObject().put("pageNo", 2).put("pageSize", 1), callback)
        assertEquals("ma4", JSONObject(answer()).getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("appId"))
    }

    @Test
    fun noUserOrAnUnknownAppletFails() {
        api("").invoke("favoriteAppletGetList", JSONObject(), callback)
        assertEquals("fail favoriteAppletGetList:fail", answer())
        api("13900000000").invoke("favoriteAppletDelete", JSONObject(), callback)
        assertEquals("fail favoriteAppletDelete:fail", answer())
        assertEquals(listOf("ma3"), api("13900000000").listed())
    }
}
