package com.syvonix.lib.applet.ipc

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.startAppletErrorActivity
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.common.gSon
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** How a start ends: the applet screen opens with the applet, or with the error in its place. */
@RunWith(RobolectricTestRunner::class)
class AppletLauncherTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun info() = FinAppInfo().apply {
        appId = "a1"; appType = "release"; appTitle = "Fuel cards"; appVersion = "1.0.0"
        finStoreConfig = FinStoreConfig("", "s", "https://store.example/", "https://store.example/", "", "", "")
    }

    private fun opened(): FinAppHomeActivity {
        val intent: Intent = shadowOf(app).nextStartedActivity
        assertEquals(FinAppHomeActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(FinAppHomeActivity::class.java, intent).setup().get()
    }

    private fun FinAppHomeActivity.text(id: Int) = findViewById<TextView>(id)

    @Test
    fun startedAppletIsRunningUntilTheHostFinishesAll() {
        FinAppClient.init(app, FinAppConfig())
        AppletLauncher.launch(app, info())
        val screen = opened()

        assertEquals("Fuel cards", screen.text(R.id.fin_applet_home_title).text.toString())
        assertEquals(View.GONE, screen.text(R.id.fin_applet_home_message).visibility)
        assertEquals("release", AppletProcessManager.findByAppId("a1")!!.appType)

        FinAppClient.appletApiManager.finishAllRunningApplets()
        assertTrue(AppletProcessManager.getRunningApplets().isEmpty())
    }

    @Test
    fun failedStartShowsItsErrorAndRunsNothing() {
        AppletLauncher.launch(app, info(), error = Error(11002, "", "The server does not match"))
        val screen = opened()

        assertEquals("Fuel cards", screen.text(R.id.fin_applet_home_title).text.toString())
        assertEquals("The server does not match(11002)", screen.text(R.id.fin_applet_home_message).text.toString())
        assertNull(AppletProcessManager.findByAppId("a1"))

        startAppletErrorActivity(app, "a2", Error(11008, "Load failed", "Bad code id"))
        val errorScreen = opened()
        assertEquals("Load failed", errorScreen.text(R.id.fin_applet_home_title).text.toString())
        assertEquals("Bad code id(11008)", errorScreen.text(R.id.fin_applet_home_message).text.toString())
    }

    /** An applet opening another one passes its page and query along to the started applet. */
    @Test
    fun navigateToAppStartsTheAppletWithItsStartParams() {
        FinAppClient.init(app, FinAppConfig())
        val params = """{"pageURL":"pages/order/detail","launchParams":"id=7"}"""
        IpcChannel.get(app).navigateToApp(null, "a2", params, null, false, false, false, object : IpcResult.Callback {
            override fun onSuccess(result: String?) {}
            override fun onError(code: Int, message: String?) {}
            override fun onCancel() {}
        })

        val info = shadowOf(app).nextStartedActivity.getStringExtra("EXTRA_FIN_APP_INFO")!!
        val started = gSon.fromJson(info, FinAppInfo::class.java).startParams
        assertEquals("pages/order/detail", started?.pageURL)
        assertEquals("id=7", started?.launchParams)
    }

    @Test
    fun closedScreenLeavesTheRunningApplets() {
        AppletLauncher.launch(app, info())
        val controller = Robolectric.buildActivity(FinAppHomeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        assertEquals("a1", FinAppClient.appletApiManager.currentAppletId)

        controller.pause().stop().destroy()
        assertNull(AppletProcessManager.findByAppId("a1"))
    }
}
