package com.brimerio.ghy.bq.changecollectionmanager.activity

import bqtest.logIn
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.R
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

/** The driver's waybills whose payee may change, and the check that one is selected. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChangeCollectionActivityTest {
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
        bqtest.awaitSoft(0, check)
    }

    @Test
    fun listsTheWaybillsAndAsksForOneBeforeChangingThePayee() {
        val activity = Robolectric.buildActivity(ChangeCollectionActivity::class.java).setup().get()
        waitFor { activity.findViewById<RecyclerView>(R.id.data_rv)?.adapter?.itemCount ?: 0 > 0 }
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.data_rv).adapter!!.itemCount) // the seeded waybills
        // each paid to the driver, with its time
        val rv = activity.findViewById<RecyclerView>(R.id.data_rv).apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        assertEquals(listOf("司机姓名：", "测试司机", "2026-12-14 10:00:00"),
            listOf(R.id.carCaptainDesTv, R.id.carCaptainTv, R.id.orderTimeTv).map { rv.getChildAt(0).findViewById<TextView>(it).text.toString() })
        activity.findViewById<TextView>(R.id.changePeople).performClick()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals("请先选择运单", ShadowToast.getTextOfLatestToast())
    }

    /** The bound captain's payee fills the confirm pop; the change made is listed on the record screen. */
    @Test
    fun theBoundCaptainsPayeeIsTakenAndTheChangeRecorded() {
        runBlocking { com.renvenia.commonLibrary.captain.CaptainService.requestBindingCaptain("c1", "") }
        val activity = Robolectric.buildActivity(ChangeCollectionActivity::class.java).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.data_rv)
        waitFor { rv.adapter?.itemCount ?: 0 > 0 }
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        rv.getChildAt(0).findViewById<android.view.View>(R.id.itemSelectIv).performClick()
        activity.findViewById<TextView>(R.id.changePeople).performClick()
        val root = activity.window.decorView
        waitFor { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); root.findViewById<TextView>(R.id.carTv)?.text?.toString() == "6666(招商银行)" }
        assertEquals("6666(招商银行)", root.findViewById<TextView>(R.id.carTv).text.toString())
        root.findViewById<TextView>(R.id.confirmTv).performClick()
        waitFor { server.state.docs("driverChangeLog").isNotEmpty() }
        // paid to the captain now, the waybill leaves 可变更 for 不可变更, whose row shows the card's tail
        waitFor { rv.adapter?.itemCount == 2 }
        assertEquals(2, rv.adapter!!.itemCount)
        activity.mBinding.contentVp.currentItem = 1
        var fixed: RecyclerView? = null
        waitFor { fixed = activity.supportFragmentManager.fragments.filterIsInstance<com.brimerio.ghy.bq.changecollectionmanager.fragment.ChangeCollectionFragment>()
            .firstOrNull { it.arguments?.getInt("changeType") == 2 && it.view != null }?.requireView()?.findViewById(R.id.data_rv); fixed?.adapter?.itemCount ?: 0 > 0 }
        assertEquals(1, fixed!!.adapter!!.itemCount)
        fixed!!.measure(0, 0); fixed!!.layout(0, 0, 1080, 1920)
        assertEquals(listOf("车队长名：", "王队长", "尾号6666（招商银行）"),
            listOf(R.id.carCaptainDesTv, R.id.carCaptainTv, R.id.collectionNumTv).map { fixed!!.getChildAt(0).findViewById<TextView>(it).text.toString() })
        val records = Robolectric.buildActivity(ChangeCollectionRecordActivity::class.java).setup().get()
        waitFor { records.mBinding.dataRv.adapter?.itemCount ?: 0 > 0 }
        assertEquals(1, records.mBinding.dataRv.adapter!!.itemCount)
    }

    /** After select-all, a row unticked stays out of the change. */
    @Test
    fun aRowUntickedAfterSelectAllKeepsItsPayee() {
        runBlocking { com.renvenia.commonLibrary.captain.CaptainService.requestBindingCaptain("c1", "") }
        val activity = Robolectric.buildActivity(ChangeCollectionActivity::class.java).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.data_rv)
        waitFor { rv.adapter?.itemCount ?: 0 > 0 }
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        activity.findViewById<android.view.View>(R.id.allSelectCb).performClick()
        rv.getChildAt(0).findViewById<android.view.View>(R.id.itemSelectIv).performClick()
        activity.findViewById<TextView>(R.id.changePeople).performClick()
        val root = activity.window.decorView
        waitFor { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); root.findViewById<TextView>(R.id.carTv)?.text?.toString() == "6666(招商银行)" }
        root.findViewById<TextView>(R.id.confirmTv).performClick()
        waitFor { (rv.adapter?.itemCount ?: 3) < 3 }
        assertEquals(1, rv.adapter!!.itemCount) // the unticked waybill, still paid to the driver
    }
}
