package com.brimerio.ghy.bq.authentication.activity

import app.platform.SessionManager
import bqserver.BackendStandIn
import com.renvenia.common.CodeTemplateKey
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.login.LoginRepository
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Job 25: my certification info of a driver not yet certified. */
@RunWith(RobolectricTestRunner::class)
class MyAuthenticationInfoActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun start() {
        server = BackendStandIn.start()
        logInDriver(server)
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    @Test
    fun uncertifiedDriverIsRefusedTheFaceCheck() {
        val activity = Robolectric.buildActivity(MyAuthenticationInfoActivity::class.java).setup().get()
        repeat(100) { if (activity.mBinding.identityStatusTv.text.isNullOrEmpty()) { Thread.sleep(50); ShadowLooper.idleMainLooper() } }
        activity.mBinding.faceLl.performClick()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals("请先进行身份认证！", ShadowToast.getTextOfLatestToast())

    }
}

/** Logs a driver in on the backend stand-in, as the login screens do. */
fun logInDriver(server: BackendStandIn) = runBlocking {
    SessionManager.userIdentifier = UserIdentifier.DRIVER
    LoginRepository.requestMessageCaptcha("13800138000", CodeTemplateKey.DOWNSTREAM_USER)
    LoginRepository.requestDriverLoginWithCode("13800138000", null, server.state.codes["13800138000"]!!, null, null, null)
}

