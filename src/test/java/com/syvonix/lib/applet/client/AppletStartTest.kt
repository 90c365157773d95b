package com.syvonix.lib.applet.client

import android.app.Application
import android.widget.TextView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.sdk.api.request.LocalFinAppletRequest
import com.syvonix.lib.applet.sdk.api.request.RemoteFinAppletRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A host opens an applet; the SDK must be initialised and the store's key check passed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppletStartTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val server = bqserver.BackendStandIn.start()
    private val answers = mutableListOf<Pair<Int, String?>>()
    private val callback = object : FinSimpleCallback<String>() {
        override fun onError(code: Int, error: String?) { answers += code to error }
    }

    @After
    fun stop() = server.stop()

    private fun config() = FinAppConfig().apply {
        finStoreConfigs = listOf(FinStoreConfig("bq-sdk-key", "s", server.baseUrl, server.baseUrl, "", "", "MD5"))
    }

    private fun shownError(): String {
        val screen = Robolectric.buildActivity(FinAppHomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        return screen.findViewById<TextView>(R.id.fin_applet_home_message).text.toString()
    }

    @Test
    fun refusedBeforeInitThenByTheKeyCheckOnTheErrorScreen() {
        FinAppManager(app, config()).startApplet(app, RemoteFinAppletRequest(server.baseUrl, "ma1"), callback)
        assertEquals(11012 to app.getString(R.string.fin_applet_error_code_sdk_not_init), answers.single())
        assertNull(shadowOf(app).nextStartedActivity)

        FinAppClient.init(app, config())
        FinAppClient.finAppManager!!.startApplet(app, RemoteFinAppletRequest(server.baseUrl, "ma1"), callback)
        val message = app.getString(R.string.fin_applet_applet_api_server_mismatched_message)
        assertEquals(11002 to message, answers.last())
        assertEquals("$message(11002)", shownError())
    }

    /** Each kind of start ends at its own check: unknown store, offline key, trial key, host package. */
    @Test
    fun everyStartKindStopsAtItsCheck() {
        FinAppClient.init(app, config())
        val manager = FinAppClient.finAppManager!!
        manager.startApplet(app, RemoteFinAppletRequest("http://other.store", "ma1"), callback)
        manager.startApplet(app, LocalFinAppletRequest("ma1", "release", "1.0.2", "/sdcard/framework.zip"), callback)
        manager.startTrialAppDirectly(app, FinAppInfo().apply {
            appId = "ma1"; codeId = "mc1"; finStoreConfig = config().finStoreConfigs[0]
        }, false, false, false, callback)
        assertEquals(listOf(11002, 11001, 11002), answers.map { it.first })
        shownError()
        assertEquals(app.getString(R.string.fin_applet_error_code_offline_app_key_invalid) + "(11001)", shownError())

        val refused = runCatching { manager.startAppletInAssets(app, FinAppInfo(), callback = callback) }
        assertEquals(UnsupportedOperationException::class.java, refused.exceptionOrNull()!!.javaClass)
    }
}
