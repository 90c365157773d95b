package com.brimerio.ghy.bq.mine.activity

import bqtest.nextStarted
import bqtest.dragUntilShown
import bqtest.routeFrom
import android.content.Intent
import android.provider.Settings
import android.view.View
import app.platform.SessionManager
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.BqApp
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.find
import com.brimerio.ghy.bq.login.activity.AccountLoginActivity
import com.brimerio.ghy.bq.router.path.openSettingActivity
import com.brimerio.ghy.bq.settingpermissionmanager.activity.SettingPermissionManagerActivity
import com.brimerio.ghy.bq.waitFor
import com.idlefish.flutterboost.FlutterBoost
import com.renvenia.common.CodeTemplateKey
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.login.LoginRepository
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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

/** The settings screen as its route opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "h2000dp")
class SettingActivityTest {
    private lateinit var server: BackendStandIn
    private val app get() = RuntimeEnvironment.getApplication()
    private val phone = "13800138000"

    @Before
    fun start() {
        server = BackendStandIn.start()
        MMKV.initialize(app)
        ARouterHolder.init(app)
        routeFrom(app)
        BqApp.myApplicationContext = app
        SessionManager.clearAllData()
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    private fun logInAs(role: UserIdentifier) = runBlocking {
        SessionManager.userIdentifier = role
        LoginRepository.requestMessageCaptcha(phone, CodeTemplateKey.DOWNSTREAM_USER)
        LoginRepository.requestDriverLoginWithCode(phone, null, server.state.codes[phone]!!, null, null, null)
    }


    private fun openSettings(): SettingActivity {
        openSettingActivity()
        return Robolectric.buildActivity(SettingActivity::class.java, nextStarted()).setup().get()
    }

    /** Clicks the text's row: the nearest view up from it that listens for clicks. */
    private fun tap(root: View, text: String) {
        var view: View = waitFor { find(root) { it == text } }!!
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /** The held pop (destroyed on each dismiss) asks again after 否 and answers 是. */
    @Test
    fun logoutClearsTheSessionAndOpensLogin() {
        logInAs(UserIdentifier.DRIVER)
        val activity = openSettings()
        val root = activity.window.decorView
        val logout = activity.findViewById<View>(R.id.logout_tv)
        logout.performClick()
        tap(root, "否")
        logout.performClick()
        assertNotNull(find(root) { it == "请确认是否退出登录？" })
        tap(root, "是")
        // The session is cleared before the logout request goes out (so it carries no token).
        assertNull(SessionManager.accessData)
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        assertEquals(AccountLoginActivity::class.java.name, nextStarted().component!!.className)
    }

    /** A logout whose request cannot reach the server still ends on the login screen. */
    @Test
    fun logoutOpensLoginWhenItsRequestFails() {
        logInAs(UserIdentifier.DRIVER)
        val activity = openSettings()
        activity.findViewById<View>(R.id.logout_tv).performClick()
        System.setProperty("bq.api.base", "http://127.0.0.1:1/") // nothing listens there
        tap(activity.window.decorView, "是")
        assertEquals(AccountLoginActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun switchingRoleChangesTheSessionAndOpensHome() {
        logInAs(UserIdentifier.CAPTAIN)
        logInAs(UserIdentifier.DRIVER)
        val activity = openSettings()
        tap(activity.window.decorView, "切换角色")
        val root = activity.window.decorView
        tap(root, phone)
        val opened = FlutterBoost.instance().openedPages.size
        tap(root, "确定")
        assertEquals("flutter_home", waitFor { FlutterBoost.instance().openedPages.drop(opened).firstOrNull()?.pageName() })
        assertEquals("captain", server.state.sessions[SessionManager.accessData!!.accessToken!!]!!.role)
    }

    @Test
    fun switchingToTheCurrentRoleIsRefused() {
        logInAs(UserIdentifier.DRIVER)
        val root = openSettings().window.decorView
        tap(root, "切换角色")
        tap(root, "$phone（当前）")
        tap(root, "确定")
        assertEquals("不能切换为当前角色！", waitFor { ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); ShadowToast.getTextOfLatestToast() })
        assertEquals("driver", server.state.sessions[SessionManager.accessData!!.accessToken!!]!!.role)
    }

    /** On a small window the permission page's last row, 其他权限, is dragged onto the screen before it is tapped. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun permissionAndNotificationRowsOpenTheirPages() {
        logInAs(UserIdentifier.DRIVER)
        val opened = FlutterBoost.instance().openedPages.size
        tap(openSettings().window.decorView, "通知设置")
        assertEquals("flutter_notification_setting_page", FlutterBoost.instance().openedPages.drop(opened).firstOrNull()?.pageName())
        val permissions = Robolectric.buildActivity(SettingPermissionManagerActivity::class.java).setup().get()
        dragUntilShown(find(permissions.window.decorView) { it == "其他权限" }!!)
        tap(permissions.window.decorView, "其他权限")
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted().action)
    }

    @Test
    fun bindingWechatShowsTheRowBound() {
        logInAs(UserIdentifier.DRIVER)
        val root = openSettings().window.decorView
        tap(root, "未绑定")
        wechat.AuthCallbackHolder.loginCallback!!("wx-auth-code") // WeChat hands back its code (WXEntryActivity)
        assertEquals("微信绑定成功", waitFor { ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); ShadowToast.getTextOfLatestToast() })
        assertEquals(true, waitFor { ShadowLooper.idleMainLooper(); true.takeIf { find(root) { it == "未绑定" } == null } })
        assertEquals(true, SessionManager.getWechatBindStatus())
    }
}
