package com.syvonix.lib.applet.main

import android.app.Application
import android.view.View
import bqtest.await
import com.brimerio.ghy.bq.find
import bqtest.runApplet
import bqtest.seedApplet
import androidx.test.platform.app.InstrumentationRegistry
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.ipc.AppletLauncher
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.sdk.api.request.RemoteFinAppletRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** From the launcher (the step after the key check), a store applet opens with its host, first page and service, and logout finishes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppHostTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val server = bqserver.BackendStandIn.start()

    @After
    fun stop() = server.stop()

    @Test
    fun storeAppletOpensItsFirstPageAndService() {
        val run = runApplet(server)
        val host = run.host
        val page = host.getCurrentPage()!!
        assertEquals("pages/index/index", host.trimPagePath(page.pagePath))
        assertEquals("运单助手", page.getNavigationBarTitle(page.pagePath))
        assertNotNull(host.jsEngine)

        FinAppClient.appletApiManager.finishAllRunningApplets()
        assertTrue(run.screen.isFinishing)
    }

    /** Each start records its applet as used, latest first, a start from the stored copy too. */
    @Test
    fun startsRecordTheirAppletAsUsedLatestFirst() {
        runApplet(server, "ma1")
        FinAppClient.appletApiManager.finishAllRunningApplets()
        runApplet(server, "ma2")
        assertEquals(listOf("ma2", "ma1"), FinAppClient.finAppManager!!.getUsedApplets().map { it.id }.take(2))
        FinAppClient.appletApiManager.finishAllRunningApplets()

        val again = runApplet(server, "ma1", download = false)
        assertEquals(listOf("ma1", "ma2"), FinAppClient.finAppManager!!.getUsedApplets().map { it.id }.take(2))
        FinAppClient.appletApiManager.finishAllRunningApplets()
        assertTrue(again.screen.isFinishing)
    }

    /** A start of an applet not downloaded before, naming no origin, downloads and unpacks it and opens its first page. */
    @Test
    fun coldStartUnpacksItsOwnDownload() {
        val host = runApplet(server, "ma2", download = false).host
        assertEquals("pages/index/index", host.trimPagePath(host.getCurrentPage()!!.pagePath))
        assertTrue(File(host.appConfig.getMiniAppSourcePath(app), "service.html").isFile)
    }

    /** The cold start ends on its first page: the loading page it put over the screen is taken away. */
    @Test
    fun coldStartTakesTheLoadingPageAway() {
        seedApplet(server, "mtlaunch1", "")
        val host = runApplet(server, "mtlaunch1").host
        ShadowLooper.idleMainLooper()
        assertNull(host.loadingView!!.parent)
        assertTrue(host.getCurrentPage()!!.isShown)
    }

    /** A start from the stored copy asks the store for a newer version and downloads it. */
    @Test
    fun startFromStoredCopyTakesTheNewerVersion() {
        seedApplet(server, "mtlaunch2", "")
        runApplet(server, "mtlaunch2")
        FinAppClient.appletApiManager.finishAllRunningApplets()
        val docs = server.state.docs("mopApplet")
        val i = docs.indexOfFirst { (it["appId"] as JsonPrimitive).content == "mtlaunch2" }
        docs[i] = JsonObject(docs[i] + ("version" to JsonPrimitive("1.0.3")))

        runApplet(server, "mtlaunch2", download = false)
        await { FinAppClient.finAppManager!!.getUsedApplets().first().version == "1.0.3" }
        assertTrue(File(FinAppClient.finAppManager!!.getUsedApplets().first().path!!).isFile)
    }

    /** The open applet started again comes back as it was: its page stays (a first launch would load the root page anew). */
    @Test
    fun startOfTheOpenAppletHotStartsIt() {
        val run = runApplet(server)
        val page = run.host.getCurrentPage()
        AppletLauncher.launch(app, FinAppInfo().apply { appId = "ma1"; appType = "release"; finStoreConfig = run.store })
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(run.screen, shadowOf(app).nextStartedActivity)
        ShadowLooper.idleMainLooper()
        assertSame(page, run.host.getCurrentPage())
    }

    /**
     * From the SDK behind the key check (its next step, as the preload's fallback takes it): two ids
     * the store lacks show the store's error in place of the loading view and answer the start's
     * callback with it; a store applet opens its first page and answers success.
     */
    @Test
    fun unknownAppletsShowTheirErrorAndAnswerTheStart() {
        val store = FinStoreConfig("bq-sdk-key", "s", server.baseUrl, server.baseUrl, "", "", "MD5")
        FinAppClient.init(app, FinAppConfig().apply { setUserId("13800138000"); finStoreConfigs = listOf(store) })
        val heard = mutableListOf<Pair<Int, String?>>()
        val answer = object : FinSimpleCallback<Any?>() {
            override fun onSuccess(result: Any?) { heard += 0 to "ok" }
            override fun onError(code: Int, error: String?) { heard += code to error }
        }
        fun start(appId: String): AppHost {
            FinAppClient.finAppManager!!.dispatchToRemote(false, app, RemoteFinAppletRequest(server.baseUrl, appId), answer)
            return Robolectric.buildActivity(FinAppHomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get().appHost!!
        }
        for ((i, appId) in listOf("nosuch1", "nosuch2").withIndex()) {
            val page = start(appId).getLoadingPage()!!
            await { heard.size == i + 1 }
            assertEquals(404 to "小程序不存在", heard[i])
            assertEquals(View.GONE, page.loadingLayout.visibility)
            assertNotNull(find(page.failureLayout) { it == "小程序不存在(404)" })
        }
        val host = start("ma1")
        await { heard.size == 3 }
        assertEquals(0 to "ok", heard[2])
        assertEquals("pages/index/index", host.trimPagePath(host.getCurrentPage()!!.pagePath))
    }
}
