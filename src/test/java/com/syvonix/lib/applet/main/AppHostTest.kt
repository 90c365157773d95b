package com.syvonix.lib.applet.main

import android.app.Application
import bqtest.runApplet
import com.syvonix.lib.applet.client.FinAppClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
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

    /** Job 114: each start records its applet as used, latest first, a start from the stored copy too. */
    @Test
    fun startsRecordTheirAppletAsUsedLatestFirst() {
        runApplet(server, "ma1")
        FinAppClient.appletApiManager.finishAllRunningApplets()
        runApplet(server, "ma2")
        assertEquals(listOf("ma2", "ma1"), FinAppClient.finAppManager!!.getUsedApplets().map { it.id })
        FinAppClient.appletApiManager.finishAllRunningApplets()

        val again = runApplet(server, "ma1", download = false)
        assertEquals(listOf("ma1", "ma2"), FinAppClient.finAppManager!!.getUsedApplets().map { it.id })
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
}
