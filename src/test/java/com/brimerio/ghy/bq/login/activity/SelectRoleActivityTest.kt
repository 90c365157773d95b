package com.brimerio.ghy.bq.login.activity

import bqtest.nextStarted
import bqtest.routeFrom
import android.view.View
import app.platform.SessionManager
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.BqApp
import com.brimerio.ghy.bq.R
import com.renvenia.common.UserIdentifier
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import router.ARouterHolder
import java.util.concurrent.TimeUnit

/** The role choice picks the role and the next screen; one-click login falls back to SMS login. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SelectRoleActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        MMKV.initialize(app)
        ARouterHolder.init(app)
        routeFrom(app)
        BqApp.myApplicationContext = app
        SessionManager.userIdentifier = UserIdentifier.DRIVER
    }


    @Test
    fun registerLinkChoosesTheRoleThenOpensRegistration() {
        // the role screen's first start sends its device id up
        val server = BackendStandIn.start()
        try {
            val login = Robolectric.buildActivity(AccountLoginActivity::class.java).setup().get()
            login.findViewById<View>(R.id.register_tv).performClick()
            val toRoles = nextStarted()
            assertEquals(false, toRoles.getBooleanExtra("isLogin", true))
            val roles = Robolectric.buildActivity(SelectRoleActivity::class.java, toRoles).setup().get()
            // each of the three roles shows to be tapped
            assertEquals(listOf(true, true, true), listOf(R.id.driver_iv, R.id.agent_iv, R.id.leader_iv).map { roles.findViewById<View>(it).let { v -> v.isShown && (v as android.widget.ImageView).drawable != null } })
            roles.findViewById<View>(R.id.leader_iv).performClick()
            assertEquals(UserIdentifier.CAPTAIN, SessionManager.userIdentifier)
            assertEquals(AccountRegisterActivity::class.java.name, nextStarted().component!!.className)
        } finally { server.stop() }
    }

    @Test
    fun oneClickLoginUnavailableFallsBackToSmsLogin() {
        val types = Robolectric.buildActivity(SelectLoginTypeActivity::class.java).setup().get()
        shadowOf(app).clearNextStartedActivities()
        types.uMAuthenticationUtils.goToLogin()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals("获取手机号失败，已切换到手机验证码登录", ShadowToast.getTextOfLatestToast())
        assertEquals(PhoneCodeLoginActivity::class.java.name, nextStarted().component!!.className)
    }
}
