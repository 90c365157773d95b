package com.brimerio.ghy.bq

import app.platform.SessionManager
import bqserver.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The first start shows the privacy pop; agreeing stores it and, with no token, opens login. */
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
}
