package com.brimerio.ghy.bq.authentication.activity

import bqtest.routeFrom
import bqtest.logIn
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.authentication.entity.FaceCallback
import com.renvenia.commonLibrary.user.OtherUserInfoResultModel
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** After the face check, the older account (found by ID card) moves onto the signed-in phone. */
@RunWith(RobolectricTestRunner::class)
class AuthenticationAccountRetrieveActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun start() {
        server = BackendStandIn.start()
        logIn(server)
        routeFrom(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    @Test
    fun theOlderAccountMovesToTheNewPhoneWithProgressToasts() {
        val app = RuntimeEnvironment.getApplication()
        val registered = Robolectric.buildActivity(DriverRegisteredActivity::class.java).setup().get()
        val older = OtherUserInfoResultModel(id = "u1", uid = "u1", uidType = "1", phone = "13800000000")
        FaceVerifyCallback(registered, older, "110101199003071234").success(FaceCallback())
        bqtest.awaitSoft(0) { shadowOf(app).peekNextStartedActivity() != null }
        val opened = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(AuthenticationAccountRetrieveActivity::class.java, opened).setup().get()
        activity.mBinding.migrationAccountBtn.performClick()
        bqtest.awaitSoft(100) { ShadowToast.getTextOfLatestToast()?.startsWith("用户迁移") == true }
        val toasts = mutableListOf(ShadowToast.getTextOfLatestToast())
        repeat(3) { ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS); toasts.add(ShadowToast.getTextOfLatestToast()) }

        assertEquals(listOf("用户迁移开始...", "证件迁移中...", "业务关系迁移中...", "历史运单迁移中..."), toasts)
        assertEquals("u1", server.state.accounts["13800138000"]?.id)
        assertEquals(null, server.state.accounts["13800000000"])
    }
}
