package com.brimerio.ghy.bq.common

import bqtest.logIn
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.carmanager.activity.CarManagerActivity
import com.renvenia.common.UserIdentifier
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The payee check before a waybill goes on, and the appeal of a flagged payee. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PayeeCheckHelperTest {
    private lateinit var server: BackendStandIn
    private val phone = "13800138000"

    @Before
    fun start() {
        server = BackendStandIn.start()
        MMKV.initialize(RuntimeEnvironment.getApplication())
        router.ARouterHolder.init(RuntimeEnvironment.getApplication())
        com.brimerio.ghy.bq.BqApp.myApplicationContext = RuntimeEnvironment.getApplication()
        runBlocking {
            logIn(server, UserIdentifier.DRIVER, phone)
        }
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    private fun waitFor(check: () -> Boolean) {
        bqtest.awaitSoft(50, check)
    }

    private fun withText(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { withText(v.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun aCleanPayeePassesAndAFlaggedOneIsAppealed() {
        val activity = Robolectric.buildActivity(CarManagerActivity::class.java).setup().get()
        var passed = 0
        PayeeCheckHelper.check(activity, " ", 1, onPassed = { passed++ }, activity = activity)
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals("业务单号无效", ShadowToast.getTextOfLatestToast())

        PayeeCheckHelper.check(activity, "YD1", 1, onPassed = { passed++ }, activity = activity)
        waitFor { passed > 0 }
        assertEquals(1, passed)

        PayeeCheckHelper.check(activity, "YD2", 1, onPassed = { passed++ }, activity = activity)
        val root = activity.window.decorView
        waitFor { withText(root, "申诉") != null }
        withText(root, "申诉")!!.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "提交成功，请等待平台审核。" }
        assertEquals("提交成功，请等待平台审核。", ShadowToast.getTextOfLatestToast())
        assertEquals("3", server.state.docs("payeeCheck").single()["errorCode"].toString())
        assertEquals(1, passed)
    }
}
