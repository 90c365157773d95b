package com.brimerio.ghy.bq.authentication.activity

import bqtest.logIn
import bqserver.BackendStandIn
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** My certification info of a driver not yet certified. */
@RunWith(RobolectricTestRunner::class)
class MyAuthenticationInfoActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun start() {
        server = BackendStandIn.start()
        logIn(server)
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    @Test
    fun uncertifiedDriverIsRefusedTheFaceCheck() {
        val activity = Robolectric.buildActivity(MyAuthenticationInfoActivity::class.java).setup().get()
        bqtest.awaitSoft(0) { !activity.mBinding.identityStatusTv.text.isNullOrEmpty() }
        activity.mBinding.faceLl.performClick()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals("请先进行身份认证！", ShadowToast.getTextOfLatestToast())

    }
}
