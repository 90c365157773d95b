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
}
