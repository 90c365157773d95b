package com.syvonix.lib.applet.main

import android.app.Application
import android.os.Looper
import bqtest.await
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.ipc.AppletLauncher
import com.syvonix.lib.applet.model.AppletDownLoadInfo
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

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
        val store = FinStoreConfig("bq-sdk-key", "s", server.baseUrl, server.baseUrl, "", "", "MD5")
        FinAppClient.init(app, FinAppConfig().apply { setUserId("13800138000"); finStoreConfigs = listOf(store) })
        var downloaded: List<AppletDownLoadInfo>? = null
        FinAppClient.finAppManager!!.downloadApplets(app, server.baseUrl, listOf("ma1"), object : FinSimpleCallback<List<AppletDownLoadInfo>>() {
            override fun onSuccess(result: List<AppletDownLoadInfo>) { downloaded = result }
            override fun onError(code: Int, error: String?) = throw AssertionError(error)
        })
        await { downloaded != null }

        AppletLauncher.launch(app, FinAppInfo().apply {
            appId = "ma1"; appType = "release"; appTitle = "运单助手"; appVersion = downloaded!![0].version; from = 0
            finStoreConfig = store
        })
        val screen = Robolectric.buildActivity(FinAppHomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = screen.appHost!!
        await { host.getCurrentPage() != null }
        val page = host.getCurrentPage()!!
        assertEquals("pages/index/index", host.trimPagePath(page.pagePath))
        assertEquals("运单助手", page.getNavigationBarTitle(page.pagePath))
        assertNotNull(host.jsEngine)

        FinAppClient.appletApiManager.finishAllRunningApplets()
        assertTrue(screen.isFinishing)
    }
}
