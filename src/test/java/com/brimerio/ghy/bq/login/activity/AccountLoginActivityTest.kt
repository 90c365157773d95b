package com.brimerio.ghy.bq.login.activity

import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import app.platform.SessionManager
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.BqApp
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.login.pop.CaptchaCheckFailPop
import com.brimerio.ghy.bq.login.pop.CaptchaCheckPop
import com.idlefish.flutterboost.FlutterBoost
import com.renvenia.common.UserIdentifier
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
import java.util.concurrent.TimeUnit
import router.ARouterHolder

/** Log in with phone and password, through the slider captcha, against the backend stand-in (seed account). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountLoginActivityTest {
    private lateinit var server: BackendStandIn
    private lateinit var activity: AccountLoginActivity

    @Before
    fun start() {
        server = BackendStandIn.start()
        MMKV.initialize(RuntimeEnvironment.getApplication())
        ARouterHolder.init(RuntimeEnvironment.getApplication())
        BqApp.myApplicationContext = RuntimeEnvironment.getApplication()
        SessionManager.clearAllData()
        SessionManager.userIdentifier = UserIdentifier.DRIVER
        activity = Robolectric.buildActivity(AccountLoginActivity::class.java).setup().get()
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    private fun waitFor(done: () -> Boolean) {
        bqtest.awaitSoft(0, done)
    }

    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    private inline fun <reified T : View> find(): T? = all(activity.window.decorView).filterIsInstance<T>().firstOrNull()

    private fun submit(phone: String, pwd: String) {
        activity.findViewById<TextView>(R.id.account_et).text = phone
        activity.findViewById<TextView>(R.id.pwd_et).text = pwd
        activity.findViewById<android.widget.CheckBox>(R.id.agreement_checkBox).isChecked = true
        activity.findViewById<View>(R.id.account_login_tv).performClick()
    }

    private fun slide(offset: Int) {
        waitFor { find<CaptchaCheckPop>() != null }
        val x = (server.state.captchas.values.single().second + offset) % 263
        val bar = find<CaptchaCheckPop>()!!.findViewById<SeekBar>(R.id.seekBar)
        bar.progress = (x * 100 + 262) / 263
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
    }

    @Test
    fun logsInThroughTheSliderAndOpensHome() {
        val opened = FlutterBoost.instance().openedPages.size
        // A new user finds the login, forgot-password and register taps by their words.
        assertEquals(listOf("登录", "忘记密码", "注册"), listOf(R.id.account_login_tv, R.id.forget_pwd_tv, R.id.register_tv).map { activity.findViewById<TextView>(it).text.toString() })
        submit("13800000000", "Bq123456")
        slide(0)
        waitFor { FlutterBoost.instance().openedPages.size > opened }
        assertEquals("13800000000", server.state.sessions[SessionManager.accessData!!.accessToken!!]!!.account.phone)
        assertEquals("flutter_home", FlutterBoost.instance().openedPages.last().pageName())
    }

    @Test
    fun aMissedSliderIsRefusedAndLogsNobodyIn() {
        submit("13800000000", "Bq123456")
        slide(60)
        waitFor { find<CaptchaCheckFailPop>() != null }
        assertNotNull(find<CaptchaCheckFailPop>())
        assertNull(SessionManager.accessData)
    }

    @Test
    fun checksPhoneThenPasswordBeforeAnyRequest() {
        val toasts = listOf("" to "x", "12345" to "x", "13800000000" to "").map { (phone, pwd) ->
            submit(phone, pwd)
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            ShadowToast.getTextOfLatestToast()
        }
        assertEquals(listOf(R.string.input_phone_number, R.string.phone_number_error, R.string.input_pwd).map { activity.getString(it) }, toasts)
        assertTrue(server.state.captchas.isEmpty())
    }
}
