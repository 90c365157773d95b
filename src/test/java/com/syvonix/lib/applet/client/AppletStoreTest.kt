package com.syvonix.lib.applet.client

import android.app.Application
import bqtest.await
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.model.AppletDownLoadInfo
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.favorite.resp.FavoriteAppletListResp
import com.syvonix.lib.applet.sdk.model.FavoriteAppletListRequest
import com.syvonix.lib.applet.sdk.model.FetchBindAppletRequest
import com.syvonix.lib.applet.sdk.model.FetchBindAppletResponse
import com.syvonix.lib.applet.sdk.model.ParsedAppletInfo
import com.syvonix.lib.applet.sdk.model.SearchAppletRequest
import com.syvonix.lib.applet.sdk.model.SearchAppletResponse
import com.syvonix.lib.applet.utils.StorageUtil
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** The host asks the applet store, through the SDK, about its applets. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppletStoreTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val server = bqserver.BackendStandIn.start()

    @After
    fun stop() = server.stop()

    private fun manager(userId: String = "13800138000", encryptUserId: Boolean = true): FinAppManager {
        FinAppClient.init(app, FinAppConfig().apply {
            setUserId(userId)
            finStoreConfigs = listOf(
                FinStoreConfig("bq-sdk-key", "s", server.baseUrl, server.baseUrl, "", "", "MD5", encryptUserId = encryptUserId)
            )
        })
        return FinAppClient.finAppManager!!
    }

    /** What a call answered: its result, or its error code and message. */
    private class Answer<T> : FinSimpleCallback<T>() {
        var result: T? = null
        var error: Pair<Int, String?>? = null
        var done = false
        override fun onSuccess(result: T) { this.result = result; done = true }
        override fun onError(code: Int, error: String?) { this.error = code to error; done = true }
    }

    private fun <T> Answer<T>.awaited(): Answer<T> = apply { await { done } }

    @Test
    fun parsesAnAppletFromAWeChatQrCode() {
        val known = Answer<ParsedAppletInfo?>()
        manager().parseAppletInfoFromWXQrCode("https://mp.weixin.qq.com/a/~bq-waybill", server.baseUrl, known)
        assertEquals(Triple("ma1", "pages/waybill/list", "tab=ongoing"),
            known.awaited().result!!.let { Triple(it.appId, it.path, it.query) })

        val unknown = Answer<ParsedAppletInfo?>()
        FinAppClient.finAppManager!!.parseAppletInfoFromWXQrCode("https://mp.weixin.qq.com/a/~none", server.baseUrl, unknown)
        assertEquals(404 to "二维码未关联小程序", unknown.awaited().error)
    }

    @Test
    fun searchesFavouritesAndBoundApplets() {
        val manager = manager()
        val found = Answer<SearchAppletResponse>()
        manager.searchApplets(SearchAppletRequest(server.baseUrl, "山东 运单"), found)
        assertEquals(listOf("ma1"), found.awaited().result!!.list.map { it.appId })

        val favourites = Answer<FavoriteAppletListResp>()
        manager.getFavoriteApplets(FavoriteAppletListRequest(server.baseUrl, 1, 2), favourites)
        assertEquals(3, favourites.awaited().result!!.total)
        assertEquals(listOf("ma2", "ma1"), favourites.result!!.list.map { it.appId })

        val bound = Answer<FetchBindAppletResponse>()
        manager.getBindApplets(FetchBindAppletRequest(server.baseUrl, ""), bound)
        assertEquals(listOf("ma1", "ma2"), bound.awaited().result!!.items.map { it.miniAppId })
        // each bound applet names its store, and its relative logo becomes that store's address
        val store = server.baseUrl.trimEnd('/')
        assertEquals(store to "$store/files/ma1.png", bound.result!!.items[0].let { it.apiServer to it.logo })
    }

    /** Two seeded applets' packages are downloaded and unpacked where their pages are read; an unknown one fails. */
    @Test
    fun downloadsAndUnpacksTwoApplets() {
        val downloads = Answer<List<AppletDownLoadInfo>>()
        manager().downloadApplets(app, server.baseUrl, listOf("ma1", "ma2", "zz"), downloads)
        val results = downloads.awaited().result!!
        assertEquals(listOf(true to "1.0.2", true to "2.1.0", false to null), results.map { it.isSuccess to it.version })
        assertEquals("小程序不存在", results[2].errorMsg)
        for ((appId, title) in listOf("ma1" to "运单助手", "ma2" to "加油优惠")) {
            val source = StorageUtil.getMiniAppSourceDir(app, FinAppClient.finAppConfig!!.finStoreConfigs[0].storeName, "3.4.1", appId)
            assertEquals("pages/index/index", JSONObject(File(source, "app-config.json").readText()).getString("entryPagePath"))
            assertTrue(File(source, "pages/index/index.html").readText().contains(title))
            assertTrue(File(source, "app-service.js").isFile)
        }
    }

    /** A store the host did not configure, or a user the host did not give, is refused before any call. */
    @Test
    fun unknownStoreOrMissingUserIsRefused() {
        val manager = manager(userId = "")
        val search = Answer<SearchAppletResponse>()
        manager.searchApplets(SearchAppletRequest("http://other.store", "运单"), search)
        assertEquals(11002, search.error!!.first)

        val favourites = Answer<FavoriteAppletListResp>()
        manager.getFavoriteApplets(FavoriteAppletListRequest(server.baseUrl), favourites)
        assertEquals(9002 to app.getString(R.string.fin_applet_error_code_invalid_param, "userId"), favourites.error)
    }
}
