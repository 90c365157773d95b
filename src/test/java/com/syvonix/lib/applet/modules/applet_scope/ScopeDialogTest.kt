package com.syvonix.lib.applet.modules.applet_scope

import android.app.Application
import android.app.Dialog
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import bqtest.appletHost
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.main.FinAppEnv
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** An applet's scope request: the user is asked once in the scope dialog, and the answer is kept. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScopeDialogTest {

    @Test
    fun theScopeDialogAsksOnceAndItsAnswerIsKept() {
        FinAppEnv.finAppConfig = FinAppConfig().apply { userId = "u1" }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = appletHost(activity, FinAppInfo().apply { appId = "app1"; appTitle = "Waybills" })
        val scopes = AppletScopeManager(activity, "app1")
        val answers = mutableListOf<String>()
        fun ask(scope: String) = scopes.requestScope(host, ScopeRequest().apply { addScope(scope) }) { answers += "$scope $it" }

        ask("scope.userLocation")
        val located = ShadowDialog.getLatestDialog() as Dialog
        assertEquals("Waybills requests your location information",
            located.findViewById<TextView>(R.id.finTvMessageTitle).text.toString())
        located.findViewById<Button>(R.id.finBtnAllow).performClick()
        ask("scope.camera")
        val camera = ShadowDialog.getLatestDialog() as Dialog
        camera.findViewById<Button>(R.id.finBtnDeny).performClick()
        ask("scope.userLocation")
        ask("scope.camera")

        assertSame(camera, ShadowDialog.getLatestDialog())
        assertEquals(listOf("scope.userLocation true", "scope.camera false", "scope.userLocation true", "scope.camera false"), answers)
        assertEquals(mapOf("scope.userLocation" to true, "scope.camera" to false),
            AppletScopeManager(activity, "app1").getAppletScopeList(false).associate { it.scope to it.isAllow })
    }
}
