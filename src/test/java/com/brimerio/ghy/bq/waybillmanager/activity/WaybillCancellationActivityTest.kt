package com.brimerio.ghy.bq.waybillmanager.activity

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import app.platform.SessionManager
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.BqApp
import com.brimerio.ghy.bq.R
import com.renvenia.common.CodeTemplateKey
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.login.LoginRepository
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import router.ARouterHolder

/** A driver cancels a waybill with a reason, and refuses the other party's cancellation. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WaybillCancellationActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun start() {
        server = BackendStandIn.start()
        MMKV.initialize(RuntimeEnvironment.getApplication())
        ARouterHolder.init(RuntimeEnvironment.getApplication())
        BqApp.myApplicationContext = RuntimeEnvironment.getApplication()
        runBlocking {
            SessionManager.userIdentifier = UserIdentifier.DRIVER
            LoginRepository.requestMessageCaptcha("13800000000", CodeTemplateKey.DOWNSTREAM_USER)
            LoginRepository.requestDriverLoginWithCode("13800000000", null, server.state.codes["13800000000"]!!, null, null, null)
        }
    }

    @After
    fun stop() = server.stop()

    private fun waitFor(check: () -> Boolean) {
        bqtest.awaitSoft(0, check)
    }

    private fun cancelStatus() = server.state.docs("waybill").first { it["id"].toString().trim('"') == "9002" }["cancelStatus"].toString()

    private fun <T : Activity> submit(type: Class<T>, reason: String): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), type).putExtra("transportOrderId", "9002")
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        activity.findViewById<TextView>(R.id.waybill_cancellation_reason_ed).text = reason
        activity.findViewById<TextView>(R.id.waybill_cancellation_ok_tv).performClick()
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS)
        return activity
    }

    @Test
    fun aReasonedCancellationIsAskedAndTheOtherPartysRequestRefused() {
        submit(WaybillCancellationActivity::class.java, "车辆故障").findViewById<TextView>(R.id.ok_tv).performClick()
        waitFor { cancelStatus() == "1" }
        assertEquals("1", cancelStatus())
        val refuse = submit(WaybillCancellationRefuseActivity::class.java, "货已装车")
        refuse.findViewById<TextView>(R.id.ok_tv).performClick()
        waitFor { refuse.isFinishing }
        assertEquals("0", cancelStatus())
    }

    @Test
    fun anEmptyReasonIsRefusedBeforeAnyRequest() {
        val activity = submit(WaybillCancellationActivity::class.java, "  ")
        assertEquals("请输入撤单原因", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.findViewById<TextView>(R.id.ok_tv) == null)
        assertEquals("0", cancelStatus())
    }
}
