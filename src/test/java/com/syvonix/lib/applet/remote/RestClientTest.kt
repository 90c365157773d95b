package com.syvonix.lib.applet.remote

import android.app.Application
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.remote.api.RestClient
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.utils.FinClipSDKCoreUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The store API as RestClient calls it: each call goes to the store its config names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RestClientTest {
    private val server = bqserver.BackendStandIn.start()
    private val store = gSon.toJson(FinStoreConfig("bq-sdk-key", "s", server.baseUrl, server.baseUrl, "", "", "MD5", encryptUserId = true))
    private val api = RestClient.getFinAppApi()

    @After
    fun stop() = server.stop()

    /** Favourites of an encrypted user id come page by page, newest first. */
    @Test
    fun favouritesArePaged() {
        val user = FinClipSDKCoreUtil.getFinClipSDKCore().encodeContentBySM("13800138000")
        val first = api.getFavoriteApplets(store, "", user, 1, 2).execute().body()!!.data
        val second = api.getFavoriteApplets(store, "", user, 2, 2).execute().body()!!.data
        assertEquals(3, first.total)
        assertEquals(listOf("ma2", "ma1"), first.list.map { it.appId })
        assertEquals(listOf("ma4"), second.list.map { it.appId })
    }

    /** Bound applets are the host key's only; forbidden ones only when asked for. */
    @Test
    fun boundAppletsOfTheHostKey() {
        val listed = api.getBindApplets(store, "", 0, false, 1, 20).execute().body()!!.data
        val all = api.getBindApplets(store, "", 0, true, 1, 20).execute().body()!!.data
        assertEquals(listOf("ma1", "ma2"), listed.items.map { it.miniAppId })
        assertEquals(3, all.total)
    }

    /** A search needs every word; an unknown QR code is refused with the store's code and message. */
    @Test
    fun searchAndQrCode() {
        val found = api.searchApplets(store, "山东 运单").execute().body()!!.data
        assertEquals(listOf("ma1"), found.list.map { it.appId })
        val parsed = api.parseAppletInfoFromWXQrCode(store, "https://mp.weixin.qq.com/a/~bq-waybill").execute().body()!!.data
        assertEquals("ma1" to "pages/waybill/list", parsed.appId to parsed.path)
        val refused = api.parseAppletInfoFromWXQrCode(store, "https://mp.weixin.qq.com/a/~none").execute()
        assertFalse(refused.isSuccessful)
        val error = ApiError.convert(refused)
        val app = RuntimeEnvironment.getApplication()
        assertEquals(404 to "二维码未关联小程序", error.getErrorLocalCode(app) to error.getErrorMsg(app))
    }
}
