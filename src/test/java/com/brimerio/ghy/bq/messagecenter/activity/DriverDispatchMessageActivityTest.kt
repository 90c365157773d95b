package com.brimerio.ghy.bq.messagecenter.activity

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.platform.SessionManager
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.BqApp
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.waybillmanager.activity.MessageWaybillDetailsActivity
import com.renvenia.common.CodeTemplateKey
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.login.LoginRepository
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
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
import router.ARouterHolder

/** A driver opens a pending dispatch message and refuses the assigned waybill. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DriverDispatchMessageActivityTest {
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

    private fun texts(v: android.view.View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        else -> (0 until ((v as? android.view.ViewGroup)?.childCount ?: 0)).flatMap { texts((v as android.view.ViewGroup).getChildAt(it)) }
    }

    private fun status() = server.state.docs("assignOrder").first()["status"].toString()

    @Test
    fun aPendingAssignedWaybillIsRefused() {
        server.state.docs("assignOrder").let { it[0] = JsonObject(it[0] + ("orderId" to JsonPrimitive("7003"))) } // an assignment over order 7003
        val list = Robolectric.buildActivity(DriverDispatchMessageActivity::class.java).setup().get()
        val rv = { list.findViewById<RecyclerView>(R.id.data_rv) }
        waitFor { (rv()?.adapter?.itemCount ?: 0) > 0 && rv().childCount > 0 }
        rv().getChildAt(0).performClick() // the pending assignment opens its detail screen
        waitFor { shadowOf(list).peekNextStartedActivity() != null }
        val detail = Robolectric.buildActivity(MessageWaybillDetailsActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        waitFor { detail.messageWaybillDetailModel != null }
        assertEquals(emptyList<String>(), texts(detail.window.decorView).filter { "null" in it }) // the order's places, unit and prices
        assertEquals(listOf("PC202612140001", "鲁A12345"), detail.mBinding.waybillInfoLayout.let { listOf(it.waybillDispatchVehiclesTextTv, it.waybillCarNumberTextTv) }.map { it.text.toString() })
        detail.findViewById<TextView>(R.id.waybill_refuse_tv).performClick()
        waitFor { detail.findViewById<TextView>(R.id.ok_tv) != null }
        detail.findViewById<TextView>(R.id.ok_tv).performClick()
        waitFor { detail.isFinishing }
        assertEquals("3", status())
    }
}
