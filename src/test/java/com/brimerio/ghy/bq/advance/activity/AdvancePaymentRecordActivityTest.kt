package com.brimerio.ghy.bq.advance.activity

import android.view.ViewGroup
import app.platform.SessionManager
import bqserver.BackendStandIn
import com.github.gzuliyujiang.wheelpicker.DatePicker
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.renvenia.common.CodeTemplateKey
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.login.LoginRepository
import com.renvenia.commonLibrary.waybill.AgentAdvanceRequestModel
import com.renvenia.commonLibrary.waybill.WaybillRequests
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** An agent's advance payment records (the advance it paid on a waybill), and the start date that may not pass the end date. */
@RunWith(RobolectricTestRunner::class)
class AdvancePaymentRecordActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun start() {
        server = BackendStandIn.start()
        runBlocking {
            SessionManager.userIdentifier = UserIdentifier.AGENT
            LoginRepository.requestMessageCaptcha("13800138000", CodeTemplateKey.DOWNSTREAM_USER)
            LoginRepository.requestDriverLoginWithCode("13800138000", null, server.state.codes["13800138000"]!!, null, null, null)
        }
        // The agent advances the freight of waybill 9001 with its payment password (the waybill screen's call).
        server.state.accounts.values.forEach { it.payPassword = "abc12345" }
        val waybills = server.state.docs("waybill")
        waybills[0] = kotlinx.serialization.json.JsonObject(waybills[0] + ("transportAdvanceCost" to kotlinx.serialization.json.JsonPrimitive(1500.0)))
        runBlocking { WaybillRequests.requestAgentAdvance(AgentAdvanceRequestModel("s9001", 1, "YD202612140001", "abc12345")) }
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    @Test
    fun recordsAreListedAndAStartAfterTheEndIsRefused() {
        val activity = Robolectric.buildActivity(AdvancePaymentRecordActivity::class.java).setup().get()
        bqtest.awaitSoft(0) { (activity.mBinding.advanceRv.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, activity.mBinding.advanceRv.adapter!!.itemCount)

        activity.mBinding.startTimeLl.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePicker
        picker.wheelLayout.setDefaultValue(DateEntity.target(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }))
        (picker.headerView as ViewGroup).getChildAt(2).performClick()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun afterARefreshAStartAfterTheShownEndIsRefused() {
        val activity = Robolectric.buildActivity(AdvancePaymentRecordActivity::class.java).setup().get()
        bqtest.awaitSoft(0) { (activity.mBinding.advanceRv.adapter?.itemCount ?: 0) > 0 }
        fun pick(daysAhead: Int) {
            val picker = ShadowDialog.getLatestDialog() as DatePicker
            picker.wheelLayout.setDefaultValue(DateEntity.target(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, daysAhead) }))
            (picker.headerView as ViewGroup).getChildAt(2).performClick()
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        }
        activity.mBinding.endTimeLl.performClick()
        pick(5)
        // the pull-to-refresh listener, as a pull calls it
        val pulled = SmartRefreshLayout::class.java.getDeclaredField("mRefreshListener").apply { isAccessible = true }
        (pulled.get(activity.mBinding.smartRl) as OnRefreshListener).onRefresh(activity.mBinding.smartRl)
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals(activity.mBinding.startTimeTv.text.toString(), activity.mBinding.endTimeTv.text.toString()) // both bounds today
        activity.mBinding.startTimeLl.performClick()
        pick(2)
        assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast())
    }
}
