package com.brimerio.ghy.bq

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.platform.SessionManager
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.utils.RouterUtils
import com.evtabex.regionhub.method.FlutterMethodHandler
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.login.AccessModel
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Job 1: the first start shows the privacy pop; agreeing stores it and, with no token, opens login. */
@RunWith(RobolectricTestRunner::class)
class SplashFirstStartTest {
    private lateinit var server: BackendStandIn

    @Before fun start() { server = BackendStandIn.start() }
    @After fun stop() { server.stop() }

    @Test
    fun firstStartAgreesToPrivacyAndOpensLogin() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val agree = find(activity.window.decorView) { it == "同意" }
        assertTrue("privacy pop shown", agree != null && !SessionManager.privacyShowStatus)
        agree!!.performClick()
        val app = shadowOf(activity.application)
        val login = "com.brimerio.ghy.bq.login.activity.AccountLoginActivity"
        val next = waitFor { generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == login } }
        assertTrue(SessionManager.privacyShowStatus)
        assertEquals(login, next?.component?.className)
    }

    private fun <T> waitFor(get: () -> T?): T? {
        repeat(60) {
            ShadowLooper.idleMainLooper()
            get()?.let { return it }
            Thread.sleep(100)
        }
        return null
    }

    private fun find(view: View, match: (String) -> Boolean): View? = when {
        view is TextView && view.isShown && match(view.text.toString()) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }
}
